/*
 * Shows the result of a withdrawal application: the amount, the service-charge rate and the
 * account amount from a WithdrawInfo. onInitIntent reads that object from the launching intent.
 * readApplyResult first copies a value carried only in the route parameters of the intent's data
 * URI into the extras. onContentViewCreated fills the three texts when a result is present. The
 * back button returns RESULT_OK and closes the page.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.tzall.R;

import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.StringUtils;
import app.mall.bean.WithdrawInfo;
import app.ui.base.BaseActivity;
import app.login.AmountFormatter;
import app.login.IntentUtils;

/**
 * 申请提现结果页
 */
public class WithdrawResultActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_amount)
    public TextView mTvWithdrawAmount;
    @BindView(R.id.tv_service_charge_rate)
    public TextView mTvServiceChargeRate;
    @BindView(R.id.tv_account_amount)
    public TextView mTvAccountAmount;

    /**
     * Written in onInitIntent and read in onContentViewCreated to fill the three texts.
     */
    public WithdrawInfo result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public void onInitIntent(Intent intent) {
        super.onInitIntent(intent);
        // Must run before getSerializableExtra below, so a value passed only through the data
        // URI's route parameters is already in the extras.
        readApplyResult(intent);

        // Stays null when neither the extras nor the route give one; onContentViewCreated then leaves the
        // layout text as is.
        result = (WithdrawInfo)intent.getSerializableExtra("applyResult");
    }

    public final void readApplyResult(Intent intent) {
        IntentUtils.putSerializableExtra(intent, IntentUtils.getRouteParams(intent.getData()), "applyResult", WithdrawInfo.class);
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        setTitle(R.string.withdraw);

        if(ObjectUtils.isNotNull(result)) {
            // Both amounts are formatted to two decimal places and prefixed with the ¥ sign.
            mTvWithdrawAmount.setText("¥" + AmountFormatter.formatWithPrecision(result.withdrawAmount, 2));
            // The rate string is shown as is, with "--" as the default passed to
            // StringUtils.orDefault.
            mTvServiceChargeRate.setText(StringUtils.orDefault(result.serviceChargeRateStr, "--"));
            mTvAccountAmount.setText("¥" + AmountFormatter.formatWithPrecision(result.accountAmount, 2));
        }
    }

    @OnClick(R.id.v_back_to_my)
    public void onClickView(View v) {
        ClickFilter.filter(v);
        switch (v.getId()) {
            case R.id.v_back_to_my:
                // Returns RESULT_OK to the caller before finishing, so a caller that started this
                // page for a result can react to it.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
