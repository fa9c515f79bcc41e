/*
 * Sends clicks on the iv_opt view of OpenResaleSuccessActivity to its onClickView through a
 * debouncing listener. The view is held so that unbind can later set its listener to null. No
 * activity field is bound here. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class OpenResaleSuccessActivity_ViewBinding implements Unbinder {
  public OpenResaleSuccessActivity target;

  public View optView;

  public OpenResaleSuccessActivity_ViewBinding(final OpenResaleSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_opt, "method 'onClickView'");
    optView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenResaleSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    optView.setOnClickListener(null);
    optView = null;
  }
}
