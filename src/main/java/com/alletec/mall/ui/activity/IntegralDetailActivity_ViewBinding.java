/*
 * Binds IntegralDetailActivity's four amount text views, tab indicator and pager to views found in
 * the source view, and sends clicks on the swap button to onClickView through a
 * DebouncingOnClickListener. Construction throws if any required view is missing or has the wrong
 * type. unbind clears the fields and the listener, and throws IllegalStateException if called
 * again.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  public IntegralDetailActivity target;

  public View viewIntegralSwap;

  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvAssetsType = Utils.findRequiredViewAsType(source, R.id.tv_assets_type, "field 'mTvAssetsType'", TextView.class);
    target.mTvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'mTvAvailable'", TextView.class);
    target.mTvFrozen = Utils.findRequiredViewAsType(source, R.id.tv_frozen, "field 'mTvFrozen'", TextView.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_integral_swap, "method 'onClickView'");
    viewIntegralSwap = view;
    // The listener captures the final target parameter and keeps calling onClickView on that
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the check above.
    this.target = null;

    target.mTvTotal = null;
    target.mTvAssetsType = null;
    target.mTvAvailable = null;
    target.mTvFrozen = null;
    target.mIndicatorView = null;
    target.mViewPager = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds the activity.
    viewIntegralSwap.setOnClickListener(null);
    viewIntegralSwap = null;
  }
}
