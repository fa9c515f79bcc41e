/*
 * Binds IncomeView's label and three value text views by id from source. Each lookup fails if the
 * view is missing or is not a TextView. unbind nulls all four fields and drops the target, and may
 * run only once.
 */
package com.alletec.mall.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class IncomeView_ViewBinding implements Unbinder {
  public IncomeView target;

  public IncomeView_ViewBinding(IncomeView target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view cannot be found.
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvTodayValue = Utils.findRequiredViewAsType(source, R.id.tv_today_value, "field 'mTvTodayValue'", TextView.class);
    target.mTvWeekValue = Utils.findRequiredViewAsType(source, R.id.tv_week_value, "field 'mTvWeekValue'", TextView.class);
    target.mTvMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_month_value, "field 'mTvMonthValue'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeView target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvTodayValue = null;
    target.mTvWeekValue = null;
    target.mTvMonthValue = null;
  }
}
