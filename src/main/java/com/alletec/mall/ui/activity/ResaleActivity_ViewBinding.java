/*
 * Constructor looks up each required view in the inflated layout, assigns it to the activity's
 * fields, and routes clicks on v_open through a debouncing listener to onClickView. unbind must be
 * called once, after the constructor: it clears the same fields, detaches the click listener, and
 * then lets the base class unbind.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.mall.widget.SortView;
import com.alletec.tzall.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.stx.xhb.androidx.XBanner;

/**
 * Binds the banner, indicator, open button and the four sort views, in the order of mSortViews
 * that onSortClick and loadPage walk.
 */
public class ResaleActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {

  public ResaleActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's field has been
   * cleared.
   */
  public View openView;

  public ResaleActivity_ViewBinding(final ResaleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.x_banner, "field 'mXBanner'", XBanner.class);
    target.mCategoryIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mCategoryIndicator'", ScrollIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.v_open, "field 'mVOpen' and method 'onClickView'");
    target.mVOpen = view;
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The four views are found in this fixed order, which sets which checked view loadPage reads
    // first.
    target.mSortViews = Utils.arrayFilteringNull(new SortView[]{Utils.findRequiredViewAsType(source, R.id.v_sort_multiple, "field 'mSortViews'", SortView.class), Utils.findRequiredViewAsType(source, R.id.v_sort_price, "field 'mSortViews'", SortView.class), Utils.findRequiredViewAsType(source, R.id.v_sort_sales_volume, "field 'mSortViews'", SortView.class), Utils.findRequiredViewAsType(source, R.id.v_sort_commission, "field 'mSortViews'", SortView.class)});
  }

  @Override
  public void unbind() {
    ResaleActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.mCategoryIndicator = null;
    target.mVOpen = null;
    target.mSortViews = null;

    openView.setOnClickListener(null);
    openView = null;

    super.unbind();
  }
}
