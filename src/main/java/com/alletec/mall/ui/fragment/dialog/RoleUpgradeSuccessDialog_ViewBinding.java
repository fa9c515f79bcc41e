/*
 * Connects RoleUpgradeSuccessDialog's title, icon and message fields to the layout and routes taps
 * on the confirm view to its onClickView. unbind clears those fields and removes the confirm
 * listener exactly once, and it throws on a second call.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class RoleUpgradeSuccessDialog_ViewBinding implements Unbinder {
    public RoleUpgradeSuccessDialog target;
    public View confirmView;

    public RoleUpgradeSuccessDialog_ViewBinding(RoleUpgradeSuccessDialog target, View view) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The icon lookup requires an ImageView; a missing id or another type throws.
        target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);

        // The confirm view is not a dialog field. It is kept here only for removing its listener
        // in unbind.
        View confirmView = Utils.findRequiredView(view, R.id.v_confirm, "method 'onClickView'");
        this.confirmView = confirmView;
        // The listener holds the constructor's target argument, so it keeps firing until unbind
        // removes it.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before being nulled so the dialog's fields can still be
        // cleared. A second call finds null and throws.
        RoleUpgradeSuccessDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mTvMsg = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
