/*
 * Screen where a logged-in user enters an inviter's code. A non-empty code is posted to the
 * server. On success, the stored LoginInfo is marked as having an inviter, the push alias is set
 * from its userId, and MainActivity opens with this screen's data URI before this screen finishes.
 * LoginActivity routes users here when hasInviter is false.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.mall.bean.LoginInfo;
import app.mall.net.RequestParams;
import app.mall.net.ApiResult;
import app.net.api.UserApi;
import app.net.error.ActivityApiCallback;
import app.ui.base.BaseActivity;
import app.login.AppPrefs;
import app.login.AppUtils;
import app.ui.common.ToastBuilder;
import app.push.PushHelper;

//填写邀请码界面
public class InviteCodeActivity extends BaseActivity {
    @BindView(R.id.et_code)
    public EditText mEtCode;

    /**
     * 提交填写的邀请码
     *
     * @param code the code
     */
    public final void submitInviteCode(String code) {
        RequestParams params = new RequestParams();
        params.put("invitationCode", code);

        RetrofitClient.getInstance()
                .createService(UserApi.class)
                .setRecommender(params.build())
                .compose(new ContextTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Object>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Object> data) {
                        // Expects a LoginInfo already saved in AppPrefs, as LoginActivity saves
                        // before routing here. The flag is written back so the saved login record
                        // shows the inviter as set.
                        LoginInfo loginInfo = AppPrefs.getLoginInfo();
                        loginInfo.hasInviter = true;
                        AppPrefs.saveLoginInfo(loginInfo);

                        //设置推送别名
                        PushHelper.setAliasDelayed(InviteCodeActivity.this, AppUtils.userCacheKey(loginInfo.userId), false);

                        //打开首页界面
                        openActivity(MainActivity.class);
                        finish();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        setTitle(R.string.write_invite_code);
    }

    @OnClick(R.id.v_commit)
    public void onClickView(View v) {
        ClickFilter.filter(v);
        if (v.getId() == R.id.v_commit) {
            String code = mEtCode.getText().toString().trim();
            // An empty code shows the field's hint as the warning and sends no request.
            if (ObjectUtils.isEmpty(code)) {
                ToastBuilder.makeWarning(mEtCode.getHint()).show();
                mEtCode.requestFocus();
                return;
            }

            submitInviteCode(code);
        }
    }

    @Override
    public void openActivity(Class activityClazz) {
        Intent intent = new Intent(this, activityClazz);
        intent.setData(getIntent().getData());
        startActivity(intent);
    }
}
