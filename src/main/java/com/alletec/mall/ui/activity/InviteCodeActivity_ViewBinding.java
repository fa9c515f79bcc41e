/*
 * Connects InviteCodeActivity's code input field and routes the commit button's clicks to
 * onClickView. unbind clears both and throws if called again.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    public InviteCodeActivity target;

    public View commitView;

    public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
        this.target = target;

        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);

        commitView = Utils.findRequiredView(source, R.id.v_commit, "method 'onClickView'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps on commit.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteCodeActivity target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCode = null;

        // Detaching the listener drops the view's reference to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
