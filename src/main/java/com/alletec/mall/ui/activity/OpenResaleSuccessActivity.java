/*
 * Shows the result screen after the payment for opening resale. Its title is the pay-result
 * string. Tapping the iv_opt view closes the screen, and no other click is handled.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.alletec.tzall.R;

import app.util.ClickFilter;
import app.ui.base.BaseActivity;

/**
 * 开通交易成功
 */
public class OpenResaleSuccessActivity extends BaseActivity {
    @OnClick(R.id.iv_opt)
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.iv_opt) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_resale_success;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.pay_result);
    }
}
