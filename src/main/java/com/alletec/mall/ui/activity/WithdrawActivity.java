/*
 * Withdrawal screen. Each onResume clears the cached settings, reloads them from the server, and
 * empties the input. showWithdrawInfo then fills in the balance, tips, hint and commit button
 * state. submitWithdraw checks the typed amount against the cached settings before it posts the
 * request. On success it may speak the new balance and then opens the result screen with request
 * code 10; a RESULT_OK return closes this screen. The speech player gets its token at creation and
 * is released in onDestroy.
 */
package com.alletec.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.callback.DecimalTextWatcher;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.NumberUtils;
import app.util.ObjectUtils;
import app.util.StringUtils;
import app.mall.bean.AccountInfo;
import app.mall.bean.WithdrawInfo;
import app.mall.bean.WithdrawSetting;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.MessageApi;
import app.net.api.WithdrawApi;
import app.net.error.ActivityApiCallback;
import app.ui.base.BaseActivity;
import app.login.AmountFormatter;
import app.login.LoginViewHelper;
import app.login.RemoteApi;
import app.login.tts.TtsPlayer;
import app.ui.common.ToastBuilder;

import java.math.BigDecimal;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    public TextView mTvBalance;

    @BindView(R.id.et_input)
    public EditText mEtInput;

    @BindView(R.id.v_commit)
    public RoundTextView mTvCommit;

    @BindView(R.id.tv_tips)
    public TextView mTvTips;

    @BindView(R.id.tv_can_withdraw)
    public TextView mTvCanWithdraw;

    /**
     * Set only by loadWithdrawInfo and cleared on each resume; submitWithdraw and the "all" button
     * read it.
     */
    public WithdrawSetting withdrawInfo;

    /**
     * Created with the activity. loadTtsToken initialises it, and it is released in onDestroy.
     */
    public TtsPlayer ttsPlayer;

    public WithdrawActivity() {
        ttsPlayer = new TtsPlayer();
    }

    /**
     * With no account returned, the setup screen opens; otherwise the preview screen gets the
     * account under "account".
     */
    private void onBindAlipayResult(AccountInfo accountInfo){
        if(ObjectUtils.isNull(accountInfo)){
            openActivity(WithdrawSettingActivity.class);
        }else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("account", accountInfo);
            openActivityWithBundle(WithdrawSettingPreviewActivity.class, bundle);
        }
    }

    public final void submitWithdraw(){
        // While the settings are missing, for example just after onResume cleared them, a press
        // only starts a reload and submits nothing; the user has to press again.
        if(ObjectUtils.isNull(withdrawInfo) || ObjectUtils.isNull(withdrawInfo.availableAmount)){
            loadWithdrawInfo();
            return;
        }

        String amount = mEtInput.getText().toString().trim();
        // The checks run in order: empty, then zero, then above the available amount, then no
        // account name. The first one that fails shows its warning and stops.
        if (ObjectUtils.isEmpty(amount)) {
            ToastBuilder.makeWarning(mEtInput.getHint()).show();
            return;
        }
        if (AmountFormatter.isZeroAmount(amount)) {
            ToastBuilder.makeWarningFromRes(R.string.cannot_be_0_withdraw).show();
            return;
        }
        BigDecimal availableAmount = NumberUtils.toBigDecimal(AmountFormatter.format(withdrawInfo.availableAmount));
        BigDecimal withdrawAmount = NumberUtils.toBigDecimal(amount);
        // compareTo returns 1 only when the amount is strictly greater, so the full balance is
        // allowed. With 10.00 available, 10 passes and 10.01 is rejected.
        if (withdrawAmount.compareTo(availableAmount) == 1) {
            ToastBuilder.makeWarningFromRes(R.string.balance_Insufficient).show();
            return;
        }
        if (ObjectUtils.isEmpty(withdrawInfo.accountName)) {
            ToastBuilder.makeWarningFromRes(R.string.not_set_withdraw_account_msg).show();
            return;
        }

        RequestParams params = new RequestParams();
        // Sends the trimmed text as typed, not the parsed BigDecimal.
        params.put("withdrawAmount", amount);
        RetrofitClient.getInstance()
            .createService(WithdrawApi.class)
            .applyWithdraw(params.build())
            .compose(new ContextTransformer<>(this))
            .compose(new LifecycleTransformer<>(this))
            .subscribe(new ActivityApiCallback<ApiResult<WithdrawInfo>>(this) {
                @Override
                public void onSuccess(ApiResult<WithdrawInfo> result) {
                    if(ObjectUtils.isNotNull(result.data)){
                        // If the token has not arrived yet, there is no speech, but the result
                        // screen still opens.
                        if(ttsPlayer.isInitialized()){
                            // The new account amount is formatted to 2 places before it goes into
                            // the spoken text.
                            BigDecimal accountAmount = NumberUtils.toBigDecimal(AmountFormatter.formatWithPrecision(result.data.accountAmount, 2));
                            String format = NumberUtils.toPlainString(accountAmount);
                            String text = WithdrawActivity.this.getString(R.string.tts_withdraw_text, format);
                            ttsPlayer.speak(WithdrawActivity.this, text);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("applyResult", result.data);
                        WithdrawActivity.this.launchActivity(WithdrawResultActivity.class, bundle, 10);
                    }
                }
            });
    }

    /**
     * Fetches the speech token and starts TTS with it.
     */
    public final void loadTtsToken(){
        RetrofitClient.getInstance().createService(MessageApi.class)
            .getNlsToken()
            .compose(new LifecycleTransformer<>(this))
            .subscribe(new ActivityApiCallback<ApiResult<String>>(this) {
                @Override
                public void onSuccess(ApiResult<String> result) {
                    ttsPlayer.initTts(WithdrawActivity.this, result.data);
                }
            });
    }

    public final void loadWithdrawInfo() {
        RetrofitClient.getInstance()
            .createService(WithdrawApi.class)
            .getWithdrawConfig()
            .compose(new ContextTransformer<>(this))
            .compose(new LifecycleTransformer<>(this))
            .subscribe(new ActivityApiCallback<ApiResult<WithdrawSetting>>(this) {
                @Override
                public void onSuccess(ApiResult<WithdrawSetting> result) {
                    // A null data result is stored as well; showWithdrawInfo then leaves the views
                    // as they are.
                    withdrawInfo = result.data;
                    showWithdrawInfo(withdrawInfo);
                }
            });
    }

    public final void showWithdrawInfo(WithdrawSetting info) {
        if (ObjectUtils.isNotNull(withdrawInfo)) {
            String availableAmount = AmountFormatter.formatWithScale(info.availableAmount, 2);
            mTvBalance.setText(availableAmount);

            String tips;
            if(ObjectUtils.isNotEmpty(info.withdrawDay)) {
                // The rate is wrapped in an orange font tag that Html.fromHtml renders. The tip
                // text includes the withdrawal day only when the server gives one.
                String rate = "<font color='#FF9900'>" + info.serviceChargeRateStr + "</font>";
                tips = getString(R.string.withdraw_tips_format, info.withdrawDay, rate);
            }else {
                String rate = "<font color='#FF9900'>" + info.serviceChargeRateStr + "</font>";
                tips = getString(R.string.withdraw_tips2_format, rate);
            }
            mTvTips.setText(Html.fromHtml(tips));
            // The "cannot withdraw" notice is shown exactly when canWithdraw is false, and the
            // same flag sets the commit button state.
            mTvCanWithdraw.setVisibility(info.canWithdraw ? View.GONE : View.VISIBLE);

            // The hint shows the minimum amount, or "--" if there is none; the same placeholder is
            // used before the settings load.
            String hint = getString(R.string.withdraw_input_hint_format, StringUtils.orDefault(withdrawInfo.leastWithdrawAmount, "--"));
            mEtInput.setHint(hint);
            LoginViewHelper.setButtonState(mTvCommit, withdrawInfo.canWithdraw, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.withdraw);
        getActionBarView().setRightText(getString(R.string.records));
        mEtInput.setHint(getString(R.string.withdraw_input_hint_format, "--"));
        // Both bound checks are overridden to return false, so the watcher enforces no range; the
        // balance limit is left to submitWithdraw.
        mEtInput.addTextChangedListener(new DecimalTextWatcher(mEtInput, 2, Float.MAX_VALUE) {
            @Override
            public boolean isOverMax(float value) {
                return false;
            }

            @Override
            public void onValueChanged(float value) {}

            @Override
            public boolean isUnderMin(float value) {
                return false;
            }
        });
        loadTtsToken();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the result screen opened with code 10 closes this screen too.
        if(requestCode == 10 && resultCode == Activity.RESULT_OK){
            finish();
        }
    }

    @OnClick({R.id.v_commit, R.id.tv_all, R.id.v_bind_alipay})
    public void onClickView(View view){
        ClickFilter.filter(view);
        if(view.getId() == R.id.v_commit){
            submitWithdraw();
        }else if(view.getId() == R.id.tv_all){
            if(ObjectUtils.isNotNull(withdrawInfo)){
                // Fills in the full available amount, formatted to 2 places, unless it is zero,
                // and moves the cursor to the end.
                String availableAmount = AmountFormatter.formatWithScale(withdrawInfo.availableAmount, 2);
                if(!AmountFormatter.isZeroAmount(availableAmount)){
                    mEtInput.setText(availableAmount);
                    mEtInput.setSelection(mEtInput.length());
                }
            }
        }else if(view.getId() == R.id.v_bind_alipay){
            RemoteApi.fetchWithdrawConfig(this, accountInfo -> onBindAlipayResult(accountInfo));
        }
    }

    @Override
    public void onDestroy() {
        ttsPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        withdrawInfo = null;
        loadWithdrawInfo();
        // Runs each time the screen returns to the front, so a returning user starts with an empty
        // amount.
        mEtInput.getEditableText().clear();
    }

    @Override
    public void onClickActionBarRight(View view) {
        super.onClickActionBarRight(view);
        openActivity(WithdrawRecordsActivity.class);
    }
}
