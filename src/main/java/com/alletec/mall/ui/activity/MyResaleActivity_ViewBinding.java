/*
 * Connects a MyResaleActivity to its layout. The constructor finds the two tab views and the pager
 * in the given source view and stores them in the activity's fields. Clicks on both tabs go to the
 * activity's onClickView through debouncing listeners. The tab views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind can run only once: it
 * nulls target first, then clears the activity's fields and both listeners, so a second call
 * throws.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

public class MyResaleActivity_ViewBinding implements Unbinder {
  public MyResaleActivity target;

  public View tabLeftView;

  public View tabRightView;

  public MyResaleActivity_ViewBinding(final MyResaleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_tab_left, "field 'mTvTabLeft' and method 'onClickView'");
    target.mTvTabLeft = Utils.castView(view, R.id.v_tab_left, "field 'mTvTabLeft'", RoundTextView.class);
    // Kept here as a plain View because unbind nulls the activity's mTvTabLeft before it removes
    // this listener.
    tabLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_tab_right, "field 'mTvTabRight' and method 'onClickView'");
    target.mTvTabRight = Utils.castView(view, R.id.v_tab_right, "field 'mTvTabRight'", RoundTextView.class);
    tabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyResaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabLeft = null;
    target.mTvTabRight = null;
    target.mViewPager = null;

    tabLeftView.setOnClickListener(null);
    tabLeftView = null;
    tabRightView.setOnClickListener(null);
    tabRightView = null;
  }
}
