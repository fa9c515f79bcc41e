/*
 * Connects InviteActivity's phone, QR-code, screenshot-container and invite-code fields to views
 * found under a source view. It routes the save button's clicks to onClickView. unbind clears
 * those fields and the listener, and throws if called again.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class InviteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as the "already cleared" check.
     */
    public InviteActivity target;

    public View saveView;

    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQRCode'", ImageView.class);
        // Bound as a plain View, since the activity only draws it into a bitmap.
        target.mLlScreenshot = Utils.findRequiredView(source, R.id.ll_screenshot, "field 'mLlScreenshot'");
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);

        saveView = Utils.findRequiredView(source, R.id.v_save, "method 'onClickView'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onClickView.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteActivity target = this.target;
        // A second unbind throws here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.mIvQRCode = null;
        target.mLlScreenshot = null;
        target.mTvInviteCode = null;

        // The listener is detached so the view no longer references the activity through it.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
