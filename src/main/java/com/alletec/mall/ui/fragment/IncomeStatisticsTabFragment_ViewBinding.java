/*
 * Wires an IncomeStatisticsTabFragment to its layout. It finds five TextViews, the resale row and
 * three IncomeView breakdowns, and attaches a debouncing click listener to six views that all call
 * the fragment's single onClickView. Each clickable view is also kept in a field of this class so
 * unbind can detach its listener. unbind then nulls every fragment field and may run only once.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.mall.widget.IncomeView;
import com.alletec.tzall.R;

public class IncomeStatisticsTabFragment_ViewBinding implements Unbinder {
  public IncomeStatisticsTabFragment target;

  /**
   * These six fields exist only for unbind; the direct and pingping total rows are held nowhere
   * else, because the fragment has no field for them.
   */
  public View viewIncomeResale;

  public View viewTotalDirect;

  public View viewTotalPingPing;

  public View viewTotalResale;

  public View viewIncomeDirect;

  public View viewIncomePingPing;

  public IncomeStatisticsTabFragment_ViewBinding(final IncomeStatisticsTabFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvTotalIncome'", TextView.class);
    target.mTvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'mTvTotalLabel'", TextView.class);
    target.mTvTotalDirect = Utils.findRequiredViewAsType(source, R.id.tv_total_direct, "field 'mTvTotalDirect'", TextView.class);
    target.mTvTotalPingPing = Utils.findRequiredViewAsType(source, R.id.tv_total_pingping, "field 'mTvTotalPingPing'", TextView.class);
    target.mTvTotalResale = Utils.findRequiredViewAsType(source, R.id.tv_total_resale, "field 'mTvTotalResale'", TextView.class);
    // The resale row is both a fragment field and a click target, so one lookup serves both, and
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_total_resale, "field 'mLlTotalResale' and method 'onClickView'");
    target.mLlTotalResale = view;
    viewTotalResale = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // runs its re-enable step, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_view_direct, "field 'mIncomeViewDirect' and method 'onClickView'");
    // castView checks that the found view is an IncomeView and throws with the given description
    // otherwise, so a wrong layout fails here rather than at first use.
    target.mIncomeViewDirect = Utils.castView(view, R.id.income_view_direct, "field 'mIncomeViewDirect'", IncomeView.class);
    viewIncomeDirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_view_pp, "field 'mIncomeViewPingPing' and method 'onClickView'");
    target.mIncomeViewPingPing = Utils.castView(view, R.id.income_view_pp, "field 'mIncomeViewPingPing'", IncomeView.class);
    viewIncomePingPing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_view_resale, "field 'mIncomeViewResale' and method 'onClickView'");
    target.mIncomeViewResale = Utils.castView(view, R.id.income_view_resale, "field 'mIncomeViewResale'", IncomeView.class);
    viewIncomeResale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // These two rows have click bindings only; onClickView tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_total_direct, "method 'onClickView'");
    viewTotalDirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_pingping, "method 'onClickView'");
    viewTotalPingPing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeStatisticsTabFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalIncome = null;
    target.mTvTotalLabel = null;
    target.mTvTotalDirect = null;
    target.mTvTotalPingPing = null;
    target.mTvTotalResale = null;
    target.mLlTotalResale = null;
    target.mIncomeViewDirect = null;
    target.mIncomeViewPingPing = null;
    target.mIncomeViewResale = null;

    // Each listener is removed before its reference is dropped, so the anonymous listeners, which
    // capture the fragment, are released from the views.
    viewTotalResale.setOnClickListener(null);
    viewTotalResale = null;
    viewIncomeDirect.setOnClickListener(null);
    viewIncomeDirect = null;
    viewIncomePingPing.setOnClickListener(null);
    viewIncomePingPing = null;
    viewIncomeResale.setOnClickListener(null);
    viewIncomeResale = null;
    viewTotalDirect.setOnClickListener(null);
    viewTotalDirect = null;
    viewTotalPingPing.setOnClickListener(null);
    viewTotalPingPing = null;
  }
}
