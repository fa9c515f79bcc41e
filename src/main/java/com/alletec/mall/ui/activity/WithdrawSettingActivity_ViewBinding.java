/*
 * Binds WithdrawSettingActivity's two input fields and the tv_opt view, and routes tv_opt clicks
 * to onClickView through a debouncing listener. unbind clears the fields and the listener, and may
 * be called only once.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

/**
 * 设置提现账户_ViewBinding
 */
public class WithdrawSettingActivity_ViewBinding implements Unbinder {
    public WithdrawSettingActivity target;

    /**
     * Kept so unbind can detach the click listener from tv_opt.
     */
    public View optView;

    public WithdrawSettingActivity_ViewBinding(final WithdrawSettingActivity activity, View source) {
        this.target = activity;

        activity.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        activity.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // tv_opt is found once and then cast, so the same instance is both mTvOpt and the click
        // target; this throws if the id is missing.
        this.optView = Utils.findRequiredView(source, R.id.tv_opt, "field 'mTvOpt' and method 'onClickView'");
        activity.mTvOpt = Utils.castView(this.optView, R.id.tv_opt, "field 'mTvOpt'", TextView.class);
        this.optView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawSettingActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The null left in target makes any later unbind throw.
        this.target = null;

        activity.mEtAccount = null;
        activity.mEtName = null;
        activity.mTvOpt = null;

        // Removing the listener drops its captured reference to the activity.
        this.optView.setOnClickListener(null);
        this.optView = null;
    }
}
