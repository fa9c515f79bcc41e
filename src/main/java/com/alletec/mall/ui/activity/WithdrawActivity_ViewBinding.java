/*
 * Binds WithdrawActivity's views to its fields and sends clicks on three views to its onClickView,
 * then undoes all of it in unbind. The constructor looks up each view by id inside the source view
 * and stores it on the activity. It also keeps the three clickable views in its own fields, so
 * unbind can detach their listeners later. Every click goes through a DebouncingOnClickListener
 * before reaching the activity. unbind may be called only once; a second call throws.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

/**
 * 提现_ViewBinding
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; the null that unbind leaves here is how a repeated
     * unbind is detected.
     */
    public WithdrawActivity target;

    /**
     * The clickable views are kept on the binding so unbind can clear their listeners, including
     * tv_all and v_bind_alipay, which have no field on the activity.
     */
    public View commitView;
    public View allView;
    public View bindAlipayView;

    public WithdrawActivity_ViewBinding(final WithdrawActivity activity, View source) {
        this.target = activity;

        activity.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        activity.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        activity.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        activity.mTvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'mTvCanWithdraw'", TextView.class);
        // findRequiredView throws if the id is absent, and the quoted description goes into that
        // error. The view is found once and then cast, so the same instance is both the mTvCommit
        // field and the click target.
        this.commitView = Utils.findRequiredView(source, R.id.v_commit, "field 'mTvCommit' and method 'onClickView'");
        activity.mTvCommit = Utils.castView(this.commitView, R.id.v_commit, "field 'mTvCommit'", RoundTextView.class);
        this.commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickView(p0);
            }
        });
        // tv_all and v_bind_alipay are only click targets, so they are looked up as plain View
        // without a cast.
        this.allView = Utils.findRequiredView(source, R.id.tv_all, "method 'onClickView'");
        this.allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickView(p0);
            }
        });
        this.bindAlipayView = Utils.findRequiredView(source, R.id.v_bind_alipay, "method 'onClickView'");
        this.bindAlipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else is what makes a second unbind hit the
        // IllegalStateException above.
        this.target = null;

        activity.mTvBalance = null;
        activity.mEtInput = null;
        activity.mTvTips = null;
        activity.mTvCanWithdraw = null;
        activity.mTvCommit = null;

        // Removing the listeners drops the anonymous listeners' captured reference to the activity
        // along with the view references.
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.allView.setOnClickListener(null);
        this.allView = null;
        this.bindAlipayView.setOnClickListener(null);
        this.bindAlipayView = null;
    }
}
