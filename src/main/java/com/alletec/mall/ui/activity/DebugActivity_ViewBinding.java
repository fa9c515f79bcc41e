/*
 * Connects DebugActivity to its layout. The constructor fills the three view fields and routes
 * clicks on the QR icon, the open-URL text and the logout view to onClickView, keeping those views
 * so unbind can detach them later. unbind reverses each step and may run only once.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class DebugActivity_ViewBinding implements Unbinder {
  public DebugActivity target;

  public View ivH5QrView;

  public View tvOpenUrlView;

  public View loginOutView;

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTvBaseUrl = Utils.findRequiredViewAsType(source, R.id.tv_base_url, "field 'mTvBaseUrl'", TextView.class);
    target.mEtH5Url = Utils.findRequiredViewAsType(source, R.id.et_h5_url, "field 'mEtH5Url'", EditText.class);
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_h5_qr, "method 'onClickView'");
    ivH5QrView = view;
    // Each listener extends DebouncingOnClickListener, which drops rapid repeat clicks before
    // onClickView and its ClickFilter call ever see them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_url, "method 'onClickView'");
    tvOpenUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onClickView'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // target is cleared first, so a second unbind throws. Nulling the fields and listeners
    // releases the references between the activity and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBaseUrl = null;
    target.mEtH5Url = null;
    target.mTvVersionInfo = null;

    ivH5QrView.setOnClickListener(null);
    ivH5QrView = null;
    tvOpenUrlView.setOnClickListener(null);
    tvOpenUrlView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
