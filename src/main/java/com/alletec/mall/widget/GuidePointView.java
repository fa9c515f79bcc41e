/*
 * A row of four round dots that marks one step as current. The constructor reads a selected index
 * from styled attributes, then init inflates the layout and binds the dots. It paints the dot at
 * that index red and widens it to 15 dp. The highlight is applied once at construction, and
 * nothing here restyles the dots if selectedIndex changes later.
 */
package com.alletec.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

import app.util.DensityUtils;
import app.util.ObjectUtils;
import app.mall.AttrIds;

public class GuidePointView extends FrameLayout {
    /**
     * Filled in id order, so selectedIndex 0 picks v_point_00 and 3 picks v_point_03.
     */
    @BindViews({R.id.v_point_00, R.id.v_point_01, R.id.v_point_02, R.id.v_point_03}) public RoundTextView[] mVPoints;

    public int selectedIndex;//设置默认选中的Point的索引值

    public GuidePointView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义的属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.GuidePointView);
        if(ta != null) {
            // Reads the first attribute of AttrIds.GuidePointView, defaulting to 0, so the first
            // dot is highlighted when the attribute is absent.
            selectedIndex = ta.getInt(0, 0);
            ta.recycle();
        }

        // Must follow the attribute read, because init uses selectedIndex to choose the dot.
        init(context);
    }


    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.guide_point_view, this);
        ButterKnife.bind(this);

        // An out-of-range index such as -1 or 4 skips the highlight and leaves every dot as the
        // layout styles it.
        if(ObjectUtils.isNotEmpty(mVPoints) && selectedIndex >= 0 && selectedIndex < mVPoints.length) {
            RoundTextView vCurrentPoint = mVPoints[selectedIndex];
            vCurrentPoint.getDelegate().setBackgroundColor(Color.parseColor("#E15948"));
            // Converts 15 dp to pixels for the screen density, e.g. 45 px at density 3.
            vCurrentPoint.getLayoutParams().width = DensityUtils.dpToPx(getContext(), 15.0F);
        }
    }
}
