package com.alletec.mall.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.alletec.tzall.R;

public class ShareDialog_ViewBinding implements Unbinder {
    public ShareDialog target;
    public View wxView;
    public View wxPqyView;
    public View cancelView;

    public ShareDialog_ViewBinding(ShareDialog target, View view) {
        this.target = target;

        View wxView = c_2.c(view, R.id.v_wx, "method 'onClickView'");
        this.wxView = wxView;
        wxView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });

        View wxPqyView = c_2.c(view, R.id.v_wx_pqy, "method 'onClickView'");
        this.wxPqyView = wxPqyView;
        wxPqyView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });

        View cancelView = c_2.c(view, R.id.v_cancel, "method 'onClickView'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void a() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        wxView.setOnClickListener(null);
        wxView = null;
        wxPqyView.setOnClickListener(null);
        wxPqyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
