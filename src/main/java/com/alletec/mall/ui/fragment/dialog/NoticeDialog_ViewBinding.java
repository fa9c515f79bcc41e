/*
 * Connects NoticeDialog's four text fields to their views and routes taps on the close view to
 * NoticeDialog.onClickView. unbind reverses this exactly once: it nulls the dialog's fields and
 * removes the close listener, and it throws if called again.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    public NoticeDialog target;
    public View closeView;

    public NoticeDialog_ViewBinding(NoticeDialog target, View view) {
        this.target = target;
        // Each lookup throws when its id is missing from the layout or the view has the wrong
        // type.
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvSignature = Utils.findRequiredViewAsType(view, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);

        // The close view has no field on the dialog. It is kept here only so that unbind can
        // remove its listener.
        View closeView = Utils.findRequiredView(view, R.id.v_close, "method 'onClickView'");
        this.closeView = closeView;
        // The listener calls the constructor's target argument, so it stays live until unbind
        // removes it.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the dialog's fields be cleared after the field is nulled. A repeated
        // call sees null and throws.
        NoticeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvSignature = null;
        target.mTvTime = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
