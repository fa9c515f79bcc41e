/*
 * A labelled panel showing income for today, this week and this month. The constructor reads the
 * label from the first styled attribute. init then inflates the layout, binds the four text views
 * and shows the label. setValues formats each Money amount with AmountFormatter at scale 2 and
 * writes it into its own view.
 */
package com.alletec.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alletec.tzall.R;

import app.util.ObjectUtils;
import app.mall.AttrIds;
import app.mall.bean.Money;
import app.login.AmountFormatter;

public class IncomeView extends FrameLayout {
    @BindView(R.id.tv_label) public TextView mTvLabel;
    @BindView(R.id.tv_today_value) public TextView mTvTodayValue;
    @BindView(R.id.tv_week_value) public TextView mTvWeekValue;
    @BindView(R.id.tv_month_value) public TextView mTvMonthValue;

    /**
     * Null when the attribute is absent; setText(null) then shows an empty label.
     */
    public String label;

    public IncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义的属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.IncomeView);
        if(ta != null) {
            label = ta.getString(0);
            ta.recycle();
        }

        // Must follow the attribute read, since init displays label.
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.income_view_layout, this);
        ButterKnife.bind(this);

        mTvLabel.setText(label);
    }

    public void setValues(Money todayInc, Money weekInc, Money monthInc) {
        // A value view that is null, such as after the binding's unbind, is skipped instead of
        // updated.
        if(ObjectUtils.isNotNull(mTvTodayValue)) {
            // Scale 2 asks for two decimal places.
            String text = AmountFormatter.formatWithScale(todayInc, 2);
            mTvTodayValue.setText(text);
        }

        if(ObjectUtils.isNotNull(mTvWeekValue)) {
            String text = AmountFormatter.formatWithScale(weekInc, 2);
            mTvWeekValue.setText(text);
        }

        if(ObjectUtils.isNotNull(mTvMonthValue)) {
            String text = AmountFormatter.formatWithScale(monthInc, 2);
            mTvMonthValue.setText(text);
        }
    }
}
