/*
 * Attaches IncomePingPingTabFragment to its layout. The constructor looks up every required view
 * in source and stores it in the fragment. For the five clickable views it also attaches a
 * debouncing listener that forwards to onClickView, and keeps the view in a field of this object.
 * unbind clears the fragment's view fields and then uses those saved views to remove the
 * listeners. It may run once; a second call throws IllegalStateException.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.mall.widget.IncomeView;
import com.alletec.tzall.R;

public class IncomePingPingTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled by unbind, which is how repeated calls are detected.
   */
  public IncomePingPingTabFragment target;

  /**
   * Saved click sources. unbind cannot use the fragment's own fields for this because they are
   * nulled first.
   */
  public View viewIncomeNotwin;

  public View viewIncomeDirect;

  public View viewIncomeManager;

  public View viewIncomeFrozen;

  public View viewTotal;

  public IncomePingPingTabFragment_ViewBinding(final IncomePingPingTabFragment target,
      View source) {
    this.target = target;

    View view;
    // The predicted balance row is only looked up here, with no listener, matching its absence
    // from the fragment's OnClick list.
    target.mLlPredictAccountBalance = Utils.findRequiredView(source, R.id.ll_predict_account_balance, "field 'mLlPredictAccountBalance'");
    target.mTvPredictAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_predict_account_balance, "field 'mTvPredictAccountBalance'", TextView.class);
    target.mTvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'mTvIncomeType'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mLlTotalStatistics = Utils.findRequiredView(source, R.id.ll_total_statistics, "field 'mLlTotalStatistics'");
    target.mLlWithdrawableBalance = Utils.findRequiredView(source, R.id.ll_withdrawable_balance, "field 'mLlWithdrawableBalance'");
    target.mTvWithdrawableBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_balance, "field 'mTvWithdrawableBalance'", TextView.class);
    target.mTvNotWinTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_not_win_total_amount, "field 'mTvNotWinTotalAmount'", TextView.class);
    target.mTvDirectTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_direct_total_amount, "field 'mTvDirectTotalAmount'", TextView.class);
    target.mTvManagerTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_manager_total_amount, "field 'mTvManagerTotalAmount'", TextView.class);
    // Views that are both a field and a click source are found once, then cast to IncomeView with
    // castView, which checks the type. The description strings appear in the exception Butter
    // Knife throws if an id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.income_view_notwin, "field 'mIncomeViewNotwin' and method 'onClickView'");
    target.mIncomeViewNotwin = Utils.castView(view, R.id.income_view_notwin, "field 'mIncomeViewNotwin'", IncomeView.class);
    viewIncomeNotwin = view;
    // The listener captures the final constructor parameter rather than the field, so it reaches
    // the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.income_view_frozen, "field 'mIncomeViewFrozen' and method 'onClickView'");
    target.mIncomeViewFrozen = Utils.castView(view, R.id.income_view_frozen, "field 'mIncomeViewFrozen'", IncomeView.class);
    viewIncomeFrozen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The total row is bound only for clicks, so the fragment has no field for it and unbind
    // clears only its listener.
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
    IncomePingPingTabFragment target = this.target;
    // Work continues on the local copy because this.target is cleared straight after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPredictAccountBalance = null;
    target.mTvPredictAccountBalance = null;
    target.mTvIncomeType = null;
    target.mTvTotalAmount = null;
    target.mLlTotalStatistics = null;
    target.mLlWithdrawableBalance = null;
    target.mTvWithdrawableBalance = null;
    target.mTvNotWinTotalAmount = null;
    target.mTvDirectTotalAmount = null;
    target.mTvManagerTotalAmount = null;
    target.mIncomeViewNotwin = null;
    target.mIncomeViewDirect = null;
    target.mIncomeViewManager = null;
    target.mIncomeViewFrozen = null;

    // Listener removal must go through the saved views, since the fragment fields were set to null
    // above.
    viewIncomeNotwin.setOnClickListener(null);
    viewIncomeNotwin = null;
    viewIncomeDirect.setOnClickListener(null);
    viewIncomeDirect = null;
    viewIncomeManager.setOnClickListener(null);
    viewIncomeManager = null;
    viewIncomeFrozen.setOnClickListener(null);
    viewIncomeFrozen = null;
    viewTotal.setOnClickListener(null);
    viewTotal = null;
  }
}
