/*
 * Shows the old and new price for opening resale and submits the payment. The PriceInfo arrives in
 * the intent's config extra during onInitIntent, which must run before onContentViewCreated uses
 * it. Both prices are formatted with scale 2 and written, each with its label and a currency sign,
 * into the struck-through old-price view and the new-price view. Tapping the open view sends the
 * pay request. On success the success screen opens and this one finishes.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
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
import app.login.AmountFormatter;
import app.login.IntentUtils;
import app.login.LoginViewHelper;

import com.alletec.tzall.R;

import com.google.gson.JsonObject;

/**
 * 开通交易支付
 */
public class OpenResalePayActivity extends BaseActivity {
    @BindView(R.id.tv_old_price)
    public TextView mTvOldPrice;
    @BindView(R.id.tv_now_price)
    public TextView mTvNowPrice;

    public PriceInfo config;

    @Override
    public void onInitIntent(Intent intent) {
        super.onInitIntent(intent);
        // readConfig runs first, so a config given only as a route parameter is in the extras
        // before getSerializableExtra reads it.
        readConfig(intent);
        config = (PriceInfo) intent.getSerializableExtra("config");
    }

    public final void readConfig(Intent intent) {
        JsonObject params = IntentUtils.getRouteParams(intent.getData());
        IntentUtils.putSerializableExtra(intent, params, "config", PriceInfo.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_resale_pay;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.open_resale);
        LoginViewHelper.strikeThrough(mTvOldPrice);
        // Without a config, both views show -- in place of an amount.
        String oldPrice = "--";
        String nowPrice = "--";
        if (ObjectUtils.isNotNull(config)) {
            oldPrice = AmountFormatter.formatWithScale(config.oldPrice, 2);
            nowPrice = AmountFormatter.formatWithScale(config.nowPrice, 2);
        }
        showPrice(mTvOldPrice, R.string.old_price, oldPrice);
        showPrice(mTvNowPrice, R.string.now_price, nowPrice);
    }

    @OnClick(R.id.v_open)
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.v_open) {
            submitPayment();
        }
    }

    public final void submitPayment() {
        RetrofitClient.getInstance().createService(ResaleApi.class)
                .openResalePay()
                .compose(new ContextTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Object>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Object> result) {
                        // The response body is not read; a successful call alone opens the success
                        // screen.
                        openActivity(OpenResaleSuccessActivity.class);
                        finish();
                    }
                });
    }

    public final void showPrice(TextView textView, int labelRes, String price) {
        // setText replaces any earlier text, and the appends follow it: a price of 12.00 gives the
        // label, a space, ¥, a space, then 12.00.
        textView.setText(labelRes);
        textView.append(" ");
        textView.append("¥");
        textView.append(" ");
        textView.append(price);
    }
}
