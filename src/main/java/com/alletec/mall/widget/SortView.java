/*
 * A sort header item: a label plus an arrow whose color, visibility and rotation follow three
 * flags. The constructor reads five styled attributes, and init inflates and binds the layout,
 * then calls refresh. Every setter stores its value and calls refresh, so the views mirror the
 * fields. Checked items get orange text and a visible arrow when arrows are enabled. Unchecked
 * items get dark grey text and an invisible arrow that still takes space. With arrows disabled the
 * arrow is GONE.
 */
package com.alletec.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alletec.tzall.R;

import app.util.ObjectUtils;
import app.mall.AttrIds;

public class SortView extends FrameLayout {
    @BindView(R.id.tv_label) public TextView mTvLabel;
    @BindView(R.id.iv_arrow) public ImageView mIvArrow;

    public String label;
    public String sortField;
    public boolean arrowEnabled;
    public int arrowDirection;//箭头方向，为0时箭头旋转180度
    /**
     * Drives the text color and, when arrows are enabled, the arrow's visibility.
     */
    public boolean checked;

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义的属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.SortView);
        if(ObjectUtils.isNotNull(ta)) {
            // Attribute indexes 0 to 4 must follow the order of AttrIds.SortView.
            label = ta.getString(3);
            sortField = ta.getString(4);
            // When attributes are absent the defaults are arrows enabled, direction 0 (rotated 180
            // degrees) and unchecked.
            arrowEnabled = ta.getBoolean(2, true);
            arrowDirection = ta.getInt(1, 0);
            checked = ta.getBoolean(0, false);
            ta.recycle();
        }

        // 初始化布局
        init(context);
    }

    public final void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.sort_view_layout, this);
        // Inflating into this view returns this view, so binding searches the new children.
        ButterKnife.bind(this, view);

        // refresh uses the bound views, so it must follow bind.
        refresh();
    }

    public boolean isArrowEnable() {
        return arrowEnabled;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 刷新当前的界面控件
     */
    public final void refresh() {
        mTvLabel.setText(label);
        mTvLabel.setTextColor(Color.parseColor(checked ? "#FF9900" : "#333333"));

        if(arrowEnabled) {
            // INVISIBLE keeps the arrow's space, so the label does not shift when checked toggles.
            mIvArrow.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
        else {
            mIvArrow.setVisibility(View.GONE);
        }

        // Only 0 flips the arrow by 180 degrees; any other value, e.g. 1 or -1, leaves it
        // unrotated.
        mIvArrow.setRotation(arrowDirection == 0 ? 180.0f : 0.0f);
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public String getSortField() {
        return sortField;
    }

    public void setArrowDirection(int arrowDirection) {
        // An unchanged value skips refresh, while the other setters refresh every time.
        if(this.arrowDirection != arrowDirection) {
            this.arrowDirection = arrowDirection;

            refresh();
        }
    }

    public void setArrowEnable(boolean arrowEnable) {
        this.arrowEnabled = arrowEnable;

        refresh();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        refresh();
    }
}
