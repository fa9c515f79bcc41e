package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.alletec.tzall.R;

public class RoleUpgradeSuccessDialog_ViewBinding implements Unbinder {
    public RoleUpgradeSuccessDialog target;
    public View confirmView;

    public RoleUpgradeSuccessDialog_ViewBinding(RoleUpgradeSuccessDialog target, View view) {
        this.target = target;
        target.mTvTitle = c_2.d(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvIcon = c_2.d(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvMsg = c_2.d(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);

        View confirmView = c_2.c(view, R.id.v_confirm, "method 'onClickView'");
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void a() {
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
