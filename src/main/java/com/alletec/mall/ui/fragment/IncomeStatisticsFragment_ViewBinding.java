/*
 * Wires an IncomeStatisticsFragment to its layout. It looks up the ViewPager and the two tab
 * headers, sends clicks on either header to onClickView, and collects both headers into the
 * mTvTabs array. unbind clears those fields and listeners, and may run only once per binding.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

public class IncomeStatisticsFragment_ViewBinding implements Unbinder {
  public IncomeStatisticsFragment target;

  public View viewTabPredict;

  public View viewTabWithdraw;

  public IncomeStatisticsFragment_ViewBinding(final IncomeStatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Each header is looked up twice, once for its click listener and once as a RoundTextView for
    // the array, so both ids must exist and be RoundTextViews.
    view = Utils.findRequiredView(source, R.id.tv_tab_predict, "method 'onClickView'");
    viewTabPredict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_withdraw, "method 'onClickView'");
    viewTabWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The array order here, predict then withdraw, is the index order that selectTab and
    // onClickView rely on.
    target.mTvTabs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_tab_predict, "field 'mTvTabs'", RoundTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_withdraw, "field 'mTvTabs'", RoundTextView.class));
  }

  @Override
  public void unbind() {
    IncomeStatisticsFragment target = this.target;
    // target is already null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvTabs = null;

    viewTabPredict.setOnClickListener(null);
    viewTabPredict = null;
    viewTabWithdraw.setOnClickListener(null);
    viewTabWithdraw = null;
  }
}
