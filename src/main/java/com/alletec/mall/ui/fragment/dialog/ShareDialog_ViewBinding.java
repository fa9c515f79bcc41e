/*
 * Routes taps on ShareDialog's three action views to ShareDialog.onClickView. ShareDialog has no
 * bound view fields, so the constructor only looks up the views and attaches debouncing listeners.
 * It keeps each view so that unbind can detach its listener.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class ShareDialog_ViewBinding implements Unbinder {
    public ShareDialog target;
    public View wxView;
    public View wxPqyView;
    public View cancelView;

    /**
     * The parameter target hides the field of the same name. The listeners below capture the
     * parameter, so they keep working until they are detached, whatever happens to the field.
     */
    public ShareDialog_ViewBinding(ShareDialog target, View view) {
        this.target = target;

        // findRequiredView throws when the id is absent from the layout.
        View wxView = Utils.findRequiredView(view, R.id.v_wx, "method 'onClickView'");
        this.wxView = wxView;
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        View wxPqyView = Utils.findRequiredView(view, R.id.v_wx_pqy, "method 'onClickView'");
        this.wxPqyView = wxPqyView;
        wxPqyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        View cancelView = Utils.findRequiredView(view, R.id.v_cancel, "method 'onClickView'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void unbind() {
        // The field is checked directly because there are no dialog fields to clear. A second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Each listener is removed before its view reference is dropped, so no further tap reaches
        // the dialog.
        wxView.setOnClickListener(null);
        wxView = null;
        wxPqyView.setOnClickListener(null);
        wxPqyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
