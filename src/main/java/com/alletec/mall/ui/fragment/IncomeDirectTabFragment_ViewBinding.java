/*
 * Connects IncomeDirectTabFragment to its inflated layout. The constructor looks up each required
 * view in source and stores it in the fragment's field. For the five clickable views it also
 * attaches a debouncing click listener that forwards to onClickView. Those clickable views are
 * kept in this object's own fields so that unbind can detach their listeners after the fragment's
 * fields have been cleared. unbind may run only once; a second call throws IllegalStateException.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.mall.widget.IncomeView;
import com.alletec.tzall.R;

public class IncomeDirectTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  public IncomeDirectTabFragment target;

  /**
   * Kept only so unbind can remove the listener, because the fragment's own field is nulled first.
   */
  public View viewPredictAccountBalance;

  public View viewIncomeDirect;

  public View viewIncomeManager;

  public View viewIncomeIncubate;

  public View viewTotal;

  public IncomeDirectTabFragment_ViewBinding(final IncomeDirectTabFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method. Butter Knife puts it in the exception
    // it throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_predict_account_balance, "field 'mLlPredictAccountBalance' and method 'onClickView'");
    target.mLlPredictAccountBalance = view;
    viewPredictAccountBalance = view;
    // The listener captures the constructor's final target parameter, not the field, so it keeps
    // reaching the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvPredictAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_predict_account_balance, "field 'mTvPredictAccountBalance'", TextView.class);
    target.mTvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'mTvIncomeType'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mLlTotalStatistics = Utils.findRequiredView(source, R.id.ll_total_statistics, "field 'mLlTotalStatistics'");
    target.mTvDirectTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_direct_total_amount, "field 'mTvDirectTotalAmount'", TextView.class);
    target.mTvManagerTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_manager_total_amount, "field 'mTvManagerTotalAmount'", TextView.class);
    target.mTvIncubateTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_incubate_total_amount, "field 'mTvIncubateTotalAmount'", TextView.class);
    // findRequiredView and castView are separate steps because the same view is both the
    // IncomeView field and the click source; castView checks the view against IncomeView.
    view = Utils.findRequiredView(source, R.id.income_view_direct, "field 'mIncomeViewDirect' and method 'onClickView'");
    target.mIncomeViewDirect = Utils.castView(view, R.id.income_view_direct, "field 'mIncomeViewDirect'", IncomeView.class);
    viewIncomeDirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_view_manager, "field 'mIncomeViewManager' and method 'onClickView'");
    target.mIncomeViewManager = Utils.castView(view, R.id.income_view_manager, "field 'mIncomeViewManager'", IncomeView.class);
    viewIncomeManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_view_incubate, "field 'mIncomeViewIncubate' and method 'onClickView'");
    target.mIncomeViewIncubate = Utils.castView(view, R.id.income_view_incubate, "field 'mIncomeViewIncubate'", IncomeView.class);
    viewIncomeIncubate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The total row has no field on the fragment. It is looked up only to attach the click
    // listener, so unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.ll_total, "method 'onClickView'");
    viewTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeDirectTabFragment target = this.target;
    // The local copy is taken before this.target is cleared, so the fragment fields can still be
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPredictAccountBalance = null;
    target.mTvPredictAccountBalance = null;
    target.mTvIncomeType = null;
    target.mTvTotalAmount = null;
    target.mLlTotalStatistics = null;
    target.mTvDirectTotalAmount = null;
    target.mTvManagerTotalAmount = null;
    target.mTvIncubateTotalAmount = null;
    target.mIncomeViewDirect = null;
    target.mIncomeViewManager = null;
    target.mIncomeViewIncubate = null;

    // Listeners are detached through the saved views because the fragment's references were
    // already set to null above.
    viewPredictAccountBalance.setOnClickListener(null);
    viewPredictAccountBalance = null;
    viewIncomeDirect.setOnClickListener(null);
    viewIncomeDirect = null;
    viewIncomeManager.setOnClickListener(null);
    viewIncomeManager = null;
    viewIncomeIncubate.setOnClickListener(null);
    viewIncomeIncubate = null;
    viewTotal.setOnClickListener(null);
    viewTotal = null;
  }
}
