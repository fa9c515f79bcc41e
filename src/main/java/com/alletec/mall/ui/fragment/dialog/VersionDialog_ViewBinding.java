package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.alletec.tzall.R;

public class VersionDialog_ViewBinding implements Unbinder {
    public VersionDialog target;
    public View cancelView;
    public View updateView;

    public VersionDialog_ViewBinding(VersionDialog target, View view) {
        this.target = target;
        target.mTvVersion = c_2.d(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvMsg = c_2.d(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);

        View tvCancel = c_2.c(view, R.id.v_cancel, "field 'mTvCancel' and method 'onClickView'");
        target.mTvCancel = c_2.b(tvCancel, R.id.v_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = tvCancel;
        cancelView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });

        target.mProgressBar = c_2.d(view, R.id.bar_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mLlOpt = c_2.c(view, R.id.ll_opt, "field 'mLlOpt'");

        View updateView = c_2.c(view, R.id.v_update, "method 'onClickView'");
        this.updateView = updateView;
        updateView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void a() {
        VersionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvVersion = null;
        target.mTvMsg = null;
        target.mTvCancel = null;
        target.mProgressBar = null;
        target.mLlOpt = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}
