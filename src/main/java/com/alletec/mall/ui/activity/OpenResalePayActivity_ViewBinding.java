/*
 * Binds the two price fields of OpenResalePayActivity to their views in the source view. Clicks on
 * the open view go to onClickView through a debouncing listener. The open view is kept here
 * because the activity has no field for it, which lets unbind remove its listener. unbind works
 * once: it clears target first, then the price fields and the listener, so a second call throws.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class OpenResalePayActivity_ViewBinding implements Unbinder {
  public OpenResalePayActivity target;

  public View openView;

  public OpenResalePayActivity_ViewBinding(final OpenResalePayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mTvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'mTvNowPrice'", TextView.class);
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
    OpenResalePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTvOldPrice = null;
    target.mTvNowPrice = null;

    openView.setOnClickListener(null);
    openView = null;
  }
}
