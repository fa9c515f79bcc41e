/*
 * Reuses the withdrawal-setting screen as a read-only preview. It disables both inputs, relabels
 * the button as update, and fills the fields from an AccountInfo taken from the intent's extras or
 * route parameters. The button opens the editable WithdrawSettingActivity with request code 10.
 * When that screen returns RESULT_OK, the page fetches the config again through RemoteApi and
 * refills the fields.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alletec.tzall.R;

import app.util.ObjectUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.mall.bean.AccountInfo;
import app.login.IntentUtils;
import app.login.RemoteApi;

/**
 * 提现账户预览页
 */
public class WithdrawSettingPreviewActivity extends WithdrawSettingActivity {
    public AccountInfo account;

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        // Disabling the inputs keeps this page display-only; any editing happens in the
        // WithdrawSettingActivity opened by submit.
        mEtAccount.setEnabled(false);
        mEtName.setEnabled(false);
        mTvOpt.setText(R.string.update);

        fillFields();
    }

    @Override
    public void onInitIntent(Intent intent) {
        super.onInitIntent(intent);

        // Copies an account carried only in the data URI's route parameters into the extras before
        // it is read on the next line.
        readAccountExtra(intent);
        account = (AccountInfo)intent.getSerializableExtra("account");
    }

    public final void fillFields() {
        // When account is null, the fields keep their layout contents.
        if(ObjectUtils.isNotNull(account)) {
            mEtAccount.setText(StringUtils.orDefault(account.accountName, "--"));
            // The real name is shown after PhoneUtils.maskPhone with "*", falling back to "--".
            mEtName.setText(StringUtils.orDefault(PhoneUtils.maskPhone(account.realName, "*"), "--"));
        }
    }

    public final void readAccountExtra(Intent intent) {
        IntentUtils.putSerializableExtra(intent, IntentUtils.getRouteParams(intent.getData()), "account", AccountInfo.class);
    }

    @Override
    public void submit() {
        // Replaces the parent's network save: the button opens the editor instead, and request
        // code 10 is matched in onActivityResult.
        openActivityForResult(WithdrawSettingActivity.class, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the editor triggers a reload; a cancelled one leaves the
        // shown account unchanged.
        if((requestCode == 10) && (resultCode == RESULT_OK)) {
            RemoteApi.fetchWithdrawConfig(this, accountInfo -> onAccountResult(accountInfo));
        }
    }

    private void onAccountResult(AccountInfo account) {
        // Replaces the shown account with the fetched one before refilling the fields.
        this.account = account;

        fillFields();
    }
}
