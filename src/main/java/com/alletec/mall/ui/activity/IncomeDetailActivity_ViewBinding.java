/*
 * Binds IncomeDetailActivity's indicator and pager fields to views inside the source view;
 * findRequiredViewAsType throws if either id is missing or has the wrong type. unbind nulls both
 * fields and may run only once, since a second call throws IllegalStateException.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alletec.tzall.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  public IncomeDetailActivity target;

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IncomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorView = null;
    target.mViewPager = null;
  }
}
