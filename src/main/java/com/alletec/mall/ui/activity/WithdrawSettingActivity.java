/*
 * Collects a withdrawal account and a real name and saves them. Both values are trimmed and must
 * be non-empty before they are posted to saveWithdrawConfig. On success it shows a toast, sets
 * RESULT_OK and finishes. The action-bar right button opens WithdrawRecordsActivity. submit is
 * public and is overridden by WithdrawSettingPreviewActivity, which reuses this layout read-only.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.WithdrawApi;
import app.net.error.ActivityApiCallback;
import app.ui.base.BaseActivity;
import app.ui.common.ToastBuilder;

import okhttp3.RequestBody;

/**
 * 设置提现账户
 */
public class WithdrawSettingActivity extends BaseActivity {
    @BindView(R.id.et_account)
    public EditText mEtAccount;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.tv_opt)
    public TextView mTvOpt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_setting;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        setTitle(R.string.withdraw_setting);

        // Puts the records label on the action bar's right button, whose click is handled in
        // onClickActionBarRight.
        getActionBarView().setRightText(getString(R.string.records));
    }

    @Override
    public void onClickActionBarRight(View v) {
        super.onClickActionBarRight(v);

        openActivity(WithdrawRecordsActivity.class);
    }

    @OnClick(R.id.tv_opt)
    public void onClickView(View v) {
        ClickFilter.filter(v);
        switch (v.getId()) {
            case R.id.tv_opt: {
                submit();
                break;
            }
        }
    }

    public void submit() {
        // Trimming means input made only of spaces counts as empty in the checks below.
        final String account = mEtAccount.getText().toString().trim();
        final String name = mEtName.getText().toString().trim();

        // The account is checked before the name, and each field's hint is used as the warning;
        // with both fields empty, only the account hint is shown.
        if(ObjectUtils.isEmpty(account)) {
            ToastBuilder.makeWarning(mEtAccount.getHint()).show();
            return;
        }

        if(ObjectUtils.isEmpty(name)) {
            ToastBuilder.makeWarning(mEtName.getHint()).show();
            return;
        }

        RequestParams params = new RequestParams();
        // The account text is sent under "accountName" and the name under "realName".
        params.put("accountName", account);
        params.put("realName", name);

        RequestBody body = params.build();

        // ContextTransformer is applied first and LifecycleTransformer second, which ties the
        // request to this activity.
        RetrofitClient.getInstance().createService(WithdrawApi.class)
            .saveWithdrawConfig(body)
            .compose(new ContextTransformer<ApiResult<Object>>(this))
            .compose(new LifecycleTransformer<ApiResult<Object>>(this))
            .subscribe(new ActivityApiCallback<ApiResult<Object>>(this) {
                @Override
                public void onSuccess(ApiResult<Object> data) {
                    // The success message uses the warning toast style, loaded from a string
                    // resource.
                    ToastBuilder.makeWarningFromRes(R.string.setting_success).show();
                    // RESULT_OK tells the caller the setting was saved;
                    // WithdrawSettingPreviewActivity reloads the account on this result.
                    setResult(RESULT_OK);
                    finish();
                }
            });
    }
}
