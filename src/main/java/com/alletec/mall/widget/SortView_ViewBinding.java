/*
 * Binds SortView's label TextView and arrow ImageView by id from source, throwing if either is
 * missing or of another type. unbind clears both fields and throws on a second call.
 */
package com.alletec.mall.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class SortView_ViewBinding implements Unbinder {
  public SortView target;

  public SortView_ViewBinding(SortView target, View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SortView target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mIvArrow = null;
  }
}
