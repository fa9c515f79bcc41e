/*
 * Sends clicks on the open view of OpenResaleHintActivity to its onClickView through a debouncing
 * listener. The view is kept here so unbind can detach that listener later. No field of the
 * activity is set here, so unbind only clears target and removes the listener, and a second unbind
 * throws.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class OpenResaleHintActivity_ViewBinding implements Unbinder {
  public OpenResaleHintActivity target;

  public View openView;

  public OpenResaleHintActivity_ViewBinding(final OpenResaleHintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_open, "method 'onClickView'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenResaleHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    openView.setOnClickListener(null);
    openView = null;
  }
}
