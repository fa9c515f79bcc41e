/*
 * Extends the base recycler-view binding with IntegralActivity's four balance text views and two
 * tappable cards. Each card sends its clicks to onClickView through a DebouncingOnClickListener,
 * so repeated taps in quick succession are dropped. unbind clears the fields, detaches both
 * listeners, then releases the base bindings, and throws IllegalStateException if called a second
 * time.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class IntegralActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  public IntegralActivity target;

  public View viewTpIntegral;

  public View viewProIntegral;

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    // The superclass binds its own views from the same source before this class adds the screen's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.mTvTpBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_tp_balance_value, "field 'mTvTpBalanceValue'", TextView.class);
    target.mTvTpBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_tp_balance_name, "field 'mTvTpBalanceName'", TextView.class);
    target.mTvProBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_pro_balance_value, "field 'mTvProBalanceValue'", TextView.class);
    target.mTvProBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_pro_balance_name, "field 'mTvProBalanceName'", TextView.class);
    // findRequiredView throws if the layout lacks the card; the text passed names onClickView as
    // the method that needs it.
    view = Utils.findRequiredView(source, R.id.v_tp_integral, "method 'onClickView'");
    viewTpIntegral = view;
    // The anonymous listener captures the final target parameter, so it keeps a reference to the
    // activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_pro_integral, "method 'onClickView'");
    viewProIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTpBalanceValue = null;
    target.mTvTpBalanceName = null;
    target.mTvProBalanceValue = null;
    target.mTvProBalanceName = null;

    // Detaching the listeners drops the anonymous classes' references to the activity captured at
    // bind time.
    viewTpIntegral.setOnClickListener(null);
    viewTpIntegral = null;
    viewProIntegral.setOnClickListener(null);
    viewProIntegral = null;

    // Base bindings are released last, after this subclass's own fields and listeners.
    super.unbind();
  }
}
