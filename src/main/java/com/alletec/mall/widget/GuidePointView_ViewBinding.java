/*
 * Binds GuidePointView's four dots by id from source. Each lookup requires the view to exist and
 * be a RoundTextView, and the results are stored on the target as one array. unbind clears that
 * array and works only once.
 */
package com.alletec.mall.widget;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

public class GuidePointView_ViewBinding implements Unbinder {
  public GuidePointView target;

  public GuidePointView_ViewBinding(GuidePointView target, View source) {
    this.target = target;

    // The four views are packed in id order 00 to 03, and arrayFilteringNull leaves out null
    // entries.
    target.mVPoints = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.v_point_00, "field 'mVPoints'", RoundTextView.class),
        Utils.findRequiredViewAsType(source, R.id.v_point_01, "field 'mVPoints'", RoundTextView.class),
        Utils.findRequiredViewAsType(source, R.id.v_point_02, "field 'mVPoints'", RoundTextView.class),
        Utils.findRequiredViewAsType(source, R.id.v_point_03, "field 'mVPoints'", RoundTextView.class));
  }

  @Override
  public void unbind() {
    GuidePointView target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVPoints = null;
  }
}
