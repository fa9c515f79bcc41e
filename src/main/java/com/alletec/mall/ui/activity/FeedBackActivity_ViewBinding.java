/*
 * Binds FeedBackActivity's count label, input field and commit button, and forwards debounced
 * clicks on the commit button to onClickView. unbind clears them once and throws if called again.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View commitView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    View view;
    // One lookup serves both the mVCommit field, cast to RoundTextView, and the click listener,
    // which is why the error text names both uses.
    view = Utils.findRequiredView(source, R.id.v_commit, "field 'mVCommit' and method 'onClickView'");
    target.mVCommit = Utils.castView(view, R.id.v_commit, "field 'mVCommit'", RoundTextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTextCount = null;
    target.mEtInput = null;
    target.mVCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
