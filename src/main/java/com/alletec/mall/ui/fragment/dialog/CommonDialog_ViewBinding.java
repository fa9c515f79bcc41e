/*
 * Connects CommonDialog's four TextView fields to the matching views in the inflated layout. It
 * also routes taps on the two option views to CommonDialog.onClickView. The constructor fills the
 * dialog's fields and attaches debouncing click listeners, and it keeps both clickable views so
 * unbind can detach them later. unbind clears everything once and throws on a second call.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class CommonDialog_ViewBinding implements Unbinder {
    public CommonDialog target;
    public View leftView;
    public View rightView;

    public CommonDialog_ViewBinding(CommonDialog target, View view) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent from the layout or the view is not a
        // TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);

        // One lookup serves both the field and the click handler: the view is cast for mTvOptLeft
        // and also kept in leftView for unbind.
        View optLeftView = Utils.findRequiredView(view, R.id.tv_opt_left, "field 'mTvOptLeft' and method 'onClickView'");
        target.mTvOptLeft = Utils.castView(optLeftView, R.id.tv_opt_left, "field 'mTvOptLeft'", TextView.class);
        leftView = optLeftView;
        // The listener calls onClickView on the constructor's target argument, not on the field.
        // Nulling the field therefore does not stop clicks; only detaching the listener in unbind
        // does.
        optLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        View optRightView = Utils.findRequiredView(view, R.id.tv_opt_right, "field 'mTvOptRight' and method 'onClickView'");
        target.mTvOptRight = Utils.castView(optRightView, R.id.tv_opt_right, "field 'mTvOptRight'", TextView.class);
        rightView = optRightView;
        optRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void unbind() {
        // The field is copied to a local before being nulled so that the dialog's fields can still
        // be cleared. Because of this, a second unbind finds null and throws.
        CommonDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
        target.mTvMsg = null;
        target.mTvOptLeft = null;
        target.mTvOptRight = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
