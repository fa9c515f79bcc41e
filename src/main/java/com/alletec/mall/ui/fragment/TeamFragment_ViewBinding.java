/*
 * Binds TeamFragment's thirteen view fields from the inflated layout and wires v_upgrade and
 * v_invite_friend to its onClickView, matching that method's @OnClick ids. The constructor fills
 * the fields and keeps its own reference to each of the two clickable views. unbind nulls the
 * fields, detaches both listeners, and may run only once.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.alletec.tzall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class TeamFragment_ViewBinding implements Unbinder {
  public TeamFragment target;

  /**
   * Kept separately from target.mVUpgrade, so unbind can still remove the listener after nulling
   * that field.
   */
  public View upgradeView;

  /**
   * v_invite_friend has no field in the fragment, so this is the only reference to it.
   */
  public View inviteFriendView;

  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
    // tv_level must be a RoundTextView, because bindUserInfo colours it through getDelegate.
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", RoundTextView.class);
    // One lookup serves both mVUpgrade and the click listener.
    View view = Utils.findRequiredView(source, R.id.v_upgrade, "field 'mVUpgrade' and method 'onClickView'");
    target.mVUpgrade = view;
    upgradeView = view;
    // Each tap is forwarded to onClickView, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mIvReferrerHead = Utils.findRequiredViewAsType(source, R.id.iv_referrer_head, "field 'mIvReferrerHead'", ImageView.class);
    target.mTvReferrerPhone = Utils.findRequiredViewAsType(source, R.id.tv_referrer_phone, "field 'mTvReferrerPhone'", TextView.class);
    target.mTvReferrerRole = Utils.findRequiredViewAsType(source, R.id.tv_referrer_role, "field 'mTvReferrerRole'", TextView.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", FixedIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_invite_friend, "method 'onClickView'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamFragment target = this.target;
    // this.target is cleared first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopBg = null;
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mIvHead = null;
    target.mTvPhone = null;
    target.mTvRole = null;
    target.mTvLevel = null;
    target.mVUpgrade = null;
    target.mIvReferrerHead = null;
    target.mTvReferrerPhone = null;
    target.mTvReferrerRole = null;
    target.mIndicatorView = null;
    target.mViewPager = null;

    // Detaching the listeners releases their reference to the fragment before each view reference
    // is nulled.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
  }
}
