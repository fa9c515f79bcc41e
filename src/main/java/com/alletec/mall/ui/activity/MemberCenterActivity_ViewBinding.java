/*
 * Binds MemberCenterActivity to its layout. The constructor fills every view field of the activity
 * by id. It also attaches debounced click listeners to the invite and upgrade views, and both
 * forward to onClickView. unbind clears the activity's view fields and removes both listeners. It
 * throws IllegalStateException if called a second time.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

public class MemberCenterActivity_ViewBinding implements Unbinder {
	public MemberCenterActivity target;

	/**
	 * These two views are kept here only so that unbind can detach their click listeners.
	 */
	public View viewInvite;

	public View viewUpgrade;

	public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
		this.target = target;

		View view;
		target.mIvCurrentLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_current_level_bg, "field 'mIvCurrentLevelBg'", ImageView.class);
		target.mIvCurrentLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_current_level_icon, "field 'mIvCurrentLevelIcon'", ImageView.class);
		target.mTvCurrentLevelName = Utils.findRequiredViewAsType(source, R.id.tv_current_level_name, "field 'mTvCurrentLevelName'", TextView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		target.mTvUpgradeTask = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_task, "field 'mTvUpgradeTask'", TextView.class);
		target.mTvCurrentLevelName2 = Utils.findRequiredViewAsType(source, R.id.tv_current_level_name2, "field 'mTvCurrentLevelName2'", TextView.class);
		target.mTvHighestMember = Utils.findRequiredViewAsType(source, R.id.tv_highest_member, "field 'mTvHighestMember'", TextView.class);
		target.mLlCondition = Utils.findRequiredView(source, R.id.ll_condition, "field 'mLlCondition'");
		// One lookup serves both the field and the click target. The description text names both
		// uses in the exception thrown when the id is missing.
		view = Utils.findRequiredView(source, R.id.v_invite, "field 'mVInvite' and method 'onClickView'");
		target.mVInvite = view;
		viewInvite = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_upgrade, "field 'mVUpgrade' and method 'onClickView'");
		// castView throws an exception if the view is not a RoundTextView, so the layout must use
		// that type for v_upgrade. The listener is still attached to the same uncast view.
		target.mVUpgrade = Utils.castView(view, R.id.v_upgrade, "field 'mVUpgrade'", RoundTextView.class);
		viewUpgrade = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
	}

	@Override
	public void unbind() {
		MemberCenterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so a repeated call trips the guard above.
		this.target = null;

		target.mIvCurrentLevelBg = null;
		target.mIvCurrentLevelIcon = null;
		target.mTvCurrentLevelName = null;
		target.mTvPhone = null;
		target.mTvUpgradeTask = null;
		target.mTvCurrentLevelName2 = null;
		target.mTvHighestMember = null;
		target.mLlCondition = null;
		target.mVInvite = null;
		target.mVUpgrade = null;

		// Removing the listeners drops the views' references back to the activity.
		viewInvite.setOnClickListener(null);
		viewInvite = null;
		viewUpgrade.setOnClickListener(null);
		viewUpgrade = null;
	}
}
