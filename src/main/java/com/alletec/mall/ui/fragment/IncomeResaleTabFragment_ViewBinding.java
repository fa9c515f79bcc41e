/*
 * Binds the four amount TextViews of an IncomeResaleTabFragment from its inflated root view and
 * sends clicks on the total row to the fragment's onClickView. unbind reverses this and may run
 * only once. Each lookup is required, so the constructor throws if any id is missing from the
 * layout.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class IncomeResaleTabFragment_ViewBinding implements Unbinder {
  public IncomeResaleTabFragment target;

  /**
   * Kept only so unbind can detach the listener from the total row, because the fragment has no
   * field for that row.
   */
  public View viewTotal;

  public IncomeResaleTabFragment_ViewBinding(final IncomeResaleTabFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTvTodayAmount = Utils.findRequiredViewAsType(source, R.id.tv_today_amount, "field 'mTvTodayAmount'", TextView.class);
    target.mTvWeekAmount = Utils.findRequiredViewAsType(source, R.id.tv_week_amount, "field 'mTvWeekAmount'", TextView.class);
    target.mTvMonthAmount = Utils.findRequiredViewAsType(source, R.id.tv_month_amount, "field 'mTvMonthAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total, "method 'onClickView'");
    viewTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeResaleTabFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalAmount = null;
    target.mTvTodayAmount = null;
    target.mTvWeekAmount = null;
    target.mTvMonthAmount = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewTotal.setOnClickListener(null);
    viewTotal = null;
  }
}
