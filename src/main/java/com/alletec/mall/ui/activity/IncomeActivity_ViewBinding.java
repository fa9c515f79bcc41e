/*
 * Looks up IncomeActivity's required indicator and ViewPager into its fields, each lookup throwing
 * if its view is missing. unbind nulls both fields and throws if the binding was already cleared.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alletec.tzall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class IncomeActivity_ViewBinding implements Unbinder {
  public IncomeActivity target;

  public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
    this.target = target;

    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", FixedIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorView = null;
    target.mViewPager = null;
  }
}
