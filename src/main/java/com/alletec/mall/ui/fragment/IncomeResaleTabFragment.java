/*
 * Shows the resale income tab. Each time the tab turns visible it requests the resale totals with
 * no parameters and writes the overall total and the today, week and month figures to four text
 * views. A tap on the total row opens IncomeDetailActivity for resale income. Unlike the other
 * income tabs, it takes no type argument and never changes any view's visibility.
 */
package com.alletec.mall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.mall.ui.activity.IncomeDetailActivity;
import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.mall.bean.TeamIncome;
import app.mall.net.ApiResult;
import app.net.api.RewardApi;
import app.net.error.ActivityApiCallback;
import app.fragment.BaseSmartFragment;
import app.login.AmountFormatter;

/**
 * 转售收益
 */
public class IncomeResaleTabFragment extends BaseSmartFragment {
    /** 累计收益 */
    @BindView(R.id.tv_total_amount)
    public TextView mTvTotalAmount;

    /** 今日收益 */
    @BindView(R.id.tv_today_amount)
    public TextView mTvTodayAmount;

    /** 本周收益 */
    @BindView(R.id.tv_week_amount)
    public TextView mTvWeekAmount;

    /** 本月收益 */
    @BindView(R.id.tv_month_amount)
    public TextView mTvMonthAmount;

    /**
     * The bundle is left empty; this fragment reads no arguments.
     */
    public static IncomeResaleTabFragment newInstance() {
        Bundle args = new Bundle();
        IncomeResaleTabFragment fragment = new IncomeResaleTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_resale_tab;
    }

    @OnClick({R.id.ll_total})
    public void onClickView(View view) {
        ClickFilter.filter(view);

        // Only the total row is listed in OnClick. Its arguments are fixed as
        // newArguments("AVAILABLE", "ALL", "RESALE") rather than taken from a stored type.
        if ( view.getId() == R.id.ll_total ) {
            // 累计收益
            Bundle arguments = IncomeDetailActivity.newArguments("AVAILABLE", "ALL", "RESALE");
            startActivityWithBundle(IncomeDetailActivity.class, arguments);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean firstInResume) {
        super.onVisibilityChanged(visible, firstInResume);

        // Reloads on every change to visible; hiding the tab does nothing.
        if ( visible ) {
            loadIncome();
        }
    }

    /**
     * getResaleIncome takes no request body. Only onSuccess is overridden, so other outcomes go to
     * ActivityApiCallback's own methods.
     */
    public final void loadIncome() {
        RetrofitClient.getInstance()
                .createService(RewardApi.class)
                .getResaleIncome()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<TeamIncome>>(this) {
                    @Override
                    public void onSuccess(ApiResult<TeamIncome> result) {
                        applyIncomeData(IncomeResaleTabFragment.this, result.data);
                    }
                });
    }

    public static void applyIncomeData(IncomeResaleTabFragment fragment, TeamIncome income) {
        fragment.bindIncome(income);
    }

    public final void bindIncome(TeamIncome income) {
        // A null payload keeps the previous figures on screen.
        if ( ObjectUtils.isNull(income) ) {
            return;
        }

        // The total uses the general totalAmount field, while the period figures below use the
        // resale fields; all four are formatted to two decimal places.
        mTvTotalAmount.setText(AmountFormatter.formatWithScale(income.totalAmount, 2));

        mTvTodayAmount.setText(AmountFormatter.formatWithScale(income.resaleTotalAmountToday, 2));
        mTvWeekAmount.setText(AmountFormatter.formatWithScale(income.resaleTotalAmountWeek, 2));
        mTvMonthAmount.setText(AmountFormatter.formatWithScale(income.resaleTotalAmountMonth, 2));
    }
}
