/*
 * Shows the hint screen for opening resale. Tapping the open view fetches the resale config. When
 * the response carries data, the config is passed as a serializable extra to
 * OpenResalePayActivity, and this screen closes. A response without data opens nothing and leaves
 * the user on this screen.
 */
package com.alletec.mall.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import app.http.RetrofitClient;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.mall.bean.PriceInfo;
import app.mall.net.ApiResult;
import app.net.api.ResaleApi;
import app.net.error.ActivityApiCallback;
import app.ui.base.BaseActivity;

import com.alletec.tzall.R;

/**
 * 开通交易提示
 */
public class OpenResaleHintActivity extends BaseActivity {
    @OnClick(R.id.v_open)
    public void onClickView(View view) {
        ClickFilter.filter(view);
        // The id check means only the open view starts the config request.
        if (view.getId() == R.id.v_open) {
            loadConfigAndOpenPay();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_resale_hint;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.open_resale);
    }

    public final void loadConfigAndOpenPay() {
        RetrofitClient.getInstance().createService(ResaleApi.class)
                .getResaleConfig()
                .compose(new ContextTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<PriceInfo>>(this) {
                    @Override
                    public void onSuccess(ApiResult<PriceInfo> result) {
                        if (ObjectUtils.isNotNull(result.data)) {
                            Bundle b = new Bundle();
                            // The key config is the one OpenResalePayActivity reads back in
                            // onInitIntent.
                            b.putSerializable("config", result.data);
                            openActivityWithBundle(OpenResalePayActivity.class, b);
                            // finish runs after the pay screen is started, so pressing back there
                            // does not return to this hint.
                            finish();
                        }
                    }
                });
    }
}
