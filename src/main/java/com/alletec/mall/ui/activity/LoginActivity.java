/*
 * Phone-and-code login screen. The get-code button checks the phone number, asks the server to
 * send a code, and on success starts a 90-second countdown on that button. The login button checks
 * the phone, a 6-character code and the agreement toggle, then posts the login. The returned
 * LoginInfo is saved, user info is fetched, and handleLoginResult routes to MainActivity or
 * InviteCodeActivity. If the user-info fetch yields null, the saved login is cleared and the user
 * stays here. Tapping the agreement text toggles its selected state, which acts as the agree flag.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alletec.tzall.R;

import io.reactivex.rxjava3.core.Observable;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.base.rx.ContextTransformer;
import app.util.ValidateUtils;
import app.util.TextBuilder;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.StatusBarUtils;
import app.mall.UrlConstants;
import app.mall.bean.UserInfo;
import app.mall.bean.LoginInfo;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.CaptchaApi;
import app.net.api.UserApi;
import app.net.error.ActivityApiCallback;
import app.ui.base.BaseActivity;
import app.login.AppPrefs;
import app.login.AppUtils;
import app.login.LoginViewHelper;
import app.login.RemoteApi;
import app.push.PushHelper;
import app.base.callback.ResultCallback;
import app.ui.common.ToastBuilder;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_code)
    public EditText mEtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.tv_agreement)
    public TextView mTvAgreement;

    /**
     * @param loginInfo 登录的时候获取到的登录信息
     */
    private void handleLoginResult(LoginInfo loginInfo, UserInfo userInfo) {
        if (ObjectUtils.isNull(userInfo)) {
            AppPrefs.clearLoginInfo();
        } else {
            //如果用户没有填写过邀请码，则前往邀请码界面填写
            //如果已经填写过，则直接前往首页
            Class<?> activity;
            // Only users who already have an inviter get the push alias here; the others get it in
            // InviteCodeActivity after submitting a code.
            if (loginInfo.hasInviter) {
                //设置推送别名
                PushHelper.setAliasDelayed(this, AppUtils.userCacheKey(loginInfo.userId), false);
                activity = MainActivity.class;
            } else {
                activity = InviteCodeActivity.class;
            }

            //退出登陆界面
            openActivity(activity);
            finish();
        }
    }

    /**
     * LoginInfo is saved before the user-info fetch. A null fetch result then undoes the save in
     * handleLoginResult.
     */
    private void saveUserAndLogin(LoginInfo loginInfo) {
        AppPrefs.saveLoginInfo(loginInfo);

        fetchUserInfo(userInfo -> handleLoginResult(loginInfo, userInfo));
    }

    /**
     * 从服务器拉取用户信息
     */
    public final void fetchUserInfo(ResultCallback<UserInfo> cb) {
        ContextTransformer ct = new ContextTransformer<>(this, false, false);
        ct.setMessage(getString(R.string.login_ing));

        RemoteApi.fetchUserInfo(this, ct, cb::onResult, () -> {
            cb.onResult(null);
        }, false);
    }

    /**
     * 发送登录请求
     *
     * @param phone    the phone
     * @param code     the code
     * @param callback the callback
     */
    public final void loginWithCode(String phone, String code, ResultCallback<LoginInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);

        ContextTransformer ct = new ContextTransformer<>(this, getString(R.string.login_ing), false, false);
        RetrofitClient.getInstance()
                .createService(UserApi.class)
                .login(params.build())
                .compose(ct)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<LoginInfo>>(this) {
                    @Override
                    public void onSuccess(ApiResult<LoginInfo> data) {
                        callback.onResult(data.data);
                    }
                });
    }

    /**
     * 请求发送验证码.
     */
    public final void requestVerifyCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (ObjectUtils.isEmpty(phone)) {
            ToastBuilder.makeWarning(mEtPhone.getHint()).show();
            mEtPhone.requestFocus();
            return;
        }
        if (!ValidateUtils.isValid(phone, ValidateUtils.Rule.PHONE)) {
            ToastBuilder.makeWarningFromRes(R.string.phone_invalid).show();
            mEtPhone.requestFocus();
            return;
        }

        //REGISTER 表示注册
        RequestParams params = new RequestParams();
        params.put("optionType", "REGISTER");
        params.put("mobile", phone);

        Observable<ApiResult<Object>> observable = RetrofitClient.getInstance()
                .createService(CaptchaApi.class)
                .sendInputCaptcha(params.build())
                .compose(new ContextTransformer<>(this, false, false))
                .compose(new LifecycleTransformer<>(this));

        ActivityApiCallback<ApiResult<Object>> callback = new ActivityApiCallback<ApiResult<Object>>(this) {
            @Override
            public void onSuccess(ApiResult<Object> data) {
                // The 90-second countdown on mTvGetCode starts only after the server accepts the
                // request.
                LoginViewHelper.startCountdown(LoginActivity.this, mTvGetCode, 90, null);
            }
        };
        // Error toasts are switched on explicitly for the code request; the login request keeps
        // the callback's default.
        callback.setShowErrorToast(true);
        observable.subscribe(callback);
    }

    /**
     * Joins four strings. After each of the two link texts it sets the color #ff9900 and a
     * ClickableSpan that opens the matching URL in WebViewActivity.
     */
    public final void setupAgreementText() {
        TextBuilder builder = new TextBuilder();
        builder.append(getString(R.string.i_agree));
        builder.append(getString(R.string.user_service_agreement));
        builder.color(Color.parseColor("#ff9900"));
        builder.clickable(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the color span's orange and drops the link underline; clicks still work.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                //打开网页查看
                WebViewActivity.startWebView(LoginActivity.this, null, UrlConstants.agreementUrl, null);
            }
        });
        builder.append(getString(R.string.and));
        builder.append(getString(R.string.privacy_agreement));
        builder.color(Color.parseColor("#ff9900"));
        builder.clickable(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                //打开网页查看
                WebViewActivity.startWebView(LoginActivity.this, null, UrlConstants.privacyUrl, null);
            }
        });
        // Without LinkMovementMethod, a TextView never calls ClickableSpan.onClick.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(builder.build());
    }

    /**
     * 验证输入的登录信息.
     *
     * @param phone the phone
     * @param code  the code
     * @return boolean true 成功 false 失败
     */
    public final boolean validateLoginInput(String phone, String code) {
        if (ObjectUtils.isEmpty(phone)) {
            ToastBuilder.makeWarning(mEtPhone.getHint()).show();
            mEtPhone.requestFocus();
            return false;
        }
        if (!ValidateUtils.isValid(phone, ValidateUtils.Rule.PHONE)) {
            ToastBuilder.makeWarningFromRes(R.string.phone_invalid).show();
            mEtPhone.requestFocus();
            return false;
        }
        if (ObjectUtils.isEmpty(code)) {
            ToastBuilder.makeWarning(mEtCode.getHint()).show();
            mEtCode.requestFocus();
            return false;
        }
        // The trimmed code must be exactly 6 characters: "12345" and "1234567" both fail.
        if (code.length() != 6) {
            ToastBuilder.makeWarningFromRes(R.string.verify_code_invalid).show();
            mEtCode.requestFocus();
            return false;
        }
        // The selected state of mTvAgreement is the agreement flag, toggled in onClickView; it
        // starts unselected unless the layout says otherwise.
        if (!mTvAgreement.isSelected()) {
            ToastBuilder.makeWarningFromRes(R.string.must_agree_agreement).show();
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        StatusBarUtils.setTransparent(this);

        setTitle(R.string.login);
        // INVISIBLE hides the back icon but keeps its space in the bar.
        getActionBarView().getIvBack().setVisibility(View.INVISIBLE);
        getActionBarView().setBarBackgroundColor(Color.TRANSPARENT);
        getStatusBarView().setBackgroundColor(Color.TRANSPARENT);

        setupAgreementText();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_agreement, R.id.v_login})
    public void onClickView(View v) {
        ClickFilter.filter(v);
        if (v.getId() == R.id.v_login) {
            String phone = mEtPhone.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();
            if (!validateLoginInput(phone, code)) {
                return;
            }

            // The lambda runs only on a successful login response.
            loginWithCode(phone, code, loginInfo -> {
                //登录成功
                saveUserAndLogin(loginInfo);
            });
        } else if (v.getId() == R.id.tv_get_code) {
            requestVerifyCode();
        } else if (v.getId() == R.id.tv_agreement) {
            // Each tap flips the flag that validateLoginInput checks.
            mTvAgreement.setSelected(!mTvAgreement.isSelected());
        }
    }

    /**
     * This annotation has no id; the binding class attaches the long-click to v_logo, and the id
     * check below still filters.
     */
    @OnLongClick
    public void onLongClickView(View v) {
        ClickFilter.filter(v);
        if (v.getId() == R.id.v_logo) {
            DebugActivity.checkMallDebugOpen(this);
        }
    }

    @Override
    public void openActivity(Class activityClazz) {
        Intent intent = new Intent(this, activityClazz);
        intent.setData(getIntent().getData());
        startActivity(intent);
    }
}
