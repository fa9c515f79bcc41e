/*
 * Binds WithdrawResultActivity's three amount text views and routes clicks on v_back_to_my to the
 * activity's onClickView through a debouncing listener. unbind clears the activity fields and the
 * listener, and may be called only once.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

/**
 * 申请提现结果页_ViewBinding
 */
public class WithdrawResultActivity_ViewBinding implements Unbinder {
    public WithdrawResultActivity target;

    /**
     * Kept so unbind can detach the click listener; the activity has no field for this view.
     */
    public View backToMyView;

    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity activity, View source) {
        this.target = activity;

        activity.mTvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mTvWithdrawAmount'", TextView.class);
        activity.mTvServiceChargeRate = Utils.findRequiredViewAsType(source, R.id.tv_service_charge_rate, "field 'mTvServiceChargeRate'", TextView.class);
        activity.mTvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'mTvAccountAmount'", TextView.class);
        // Looked up as a plain View because it is only a click target; this throws if the id is
        // absent from the layout.
        this.backToMyView = Utils.findRequiredView(source, R.id.v_back_to_my, "method 'onClickView'");
        this.backToMyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawResultActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The null that unbind leaves in target is what makes a second unbind throw above.
        this.target = null;

        activity.mTvWithdrawAmount = null;
        activity.mTvServiceChargeRate = null;
        activity.mTvAccountAmount = null;

        // Detaching the listener releases the anonymous listener's captured reference to the
        // activity.
        this.backToMyView.setOnClickListener(null);
        this.backToMyView = null;
    }
}
