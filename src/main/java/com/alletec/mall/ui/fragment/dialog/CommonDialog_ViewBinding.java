package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.alletec.tzall.R;

public class CommonDialog_ViewBinding implements Unbinder {
    public CommonDialog target;
    public View leftView;
    public View rightView;

    public CommonDialog_ViewBinding(CommonDialog target, View view) {
        this.target = target;
        target.mTvTitle = c_2.d(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = c_2.d(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);

        View optLeftView = c_2.c(view, R.id.tv_opt_left, "field 'mTvOptLeft' and method 'onClickView'");
        target.mTvOptLeft = c_2.b(optLeftView, R.id.tv_opt_left, "field 'mTvOptLeft'", TextView.class);
        leftView = optLeftView;
        optLeftView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });

        View optRightView = c_2.c(view, R.id.tv_opt_right, "field 'mTvOptRight' and method 'onClickView'");
        target.mTvOptRight = c_2.b(optRightView, R.id.tv_opt_right, "field 'mTvOptRight'", TextView.class);
        rightView = optRightView;
        optRightView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void a() {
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
