/*
 * Feedback form. A text watcher updates a trimmed character-count label and enables the commit
 * button only while the trimmed text is non-empty. A click on that button posts the trimmed text
 * as feedback type 2, then shows a success toast and closes the screen.
 */
package com.alletec.mall.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.alletec.tzall.R;

import okhttp3.RequestBody;

import app.http.RetrofitClient;

import app.mall.net.ApiResult;
import app.mall.net.RequestParams;

import app.net.api.MessageApi;

import app.net.error.ActivityApiCallback;

import app.ui.base.BaseActivity;

import app.login.LoginViewHelper;

import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;

import app.util.ClickFilter;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import app.base.callback.SimpleTextWatcher;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.v_commit)
    public RoundTextView mVCommit;
    @BindView(R.id.tv_text_count)
    public TextView mTvTextCount;
    @BindView(R.id.et_input)
    public EditText mEtInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        setTitle(R.string.feedback);

        StatusBarUtils.setTransparent(this);

        //文字输入
        mEtInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Length is counted after trimming, so "  ab " shows 2/200, and whitespace-only
                // input shows 0/200 and leaves the button inactive. The 200 is only part of the
                // label text here.
                int length = s.toString().trim().length();
                mTvTextCount.setText(length + "/200");

                //是否激活
                LoginViewHelper.setButtonState(mVCommit, length > 0, true);
            }
        });
    }

    @OnClick(R.id.v_commit)
    public void onClickView(View v) {

        ClickFilter.filter(v);

        switch (v.getId()) {
            case R.id.v_commit:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    /**
     * Sends giveContent, trimmed the same way the counter trims it, with giveType fixed at 2. The
     * request is bound to this activity's lifecycle, and the screen closes only on success, so
     * after a failed submit the activity stays open with the text still in the field.
     */
    public final void submitFeedback() {
        RequestParams params = new RequestParams();
        params.put("giveContent", mEtInput.getText().toString().trim());
        params.put("giveType", 2);
        RequestBody body = params.build();
        RetrofitClient.getInstance().createService(MessageApi.class).submitFeedback(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ContextTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Object>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Object> t) {
                        ToastUtils.showToast(R.string.submit_success);
                        finish();
                    }
                });
    }
}
