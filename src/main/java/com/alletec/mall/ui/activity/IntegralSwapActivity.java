/*
 * Converts an amount of one user asset by posting a transfer request, and shows that asset's
 * available balance. The asset comes from the launching Intent: onInitIntent first turns the data
 * URI's route parameters into an "assetsType" extra, then reads it back. Every request reads
 * assetsType.code, so assetsType must be set before loadAssetBalance or submitSwap runs. The
 * balance response is kept in assetInfo, which gates both buttons: while it is null, a tap only
 * reloads the balance. A successful transfer clears assetInfo and the input, then reloads.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.tzall.R;

import java.math.BigDecimal;

import app.http.RetrofitClient;
import app.util.NumberUtils;
import app.util.ObjectUtils;
import app.util.StringUtils;
import app.util.ClickFilter;
import app.base.callback.DecimalTextWatcher;
import app.mall.bean.AssetsType;
import app.mall.bean.Assets;
import app.mall.net.RequestParams;
import app.mall.net.ApiResult;
import app.net.api.AccountApi;
import app.net.error.ActivityApiCallback;
import app.base.rx.LifecycleTransformer;
import app.ui.base.BaseActivity;
import app.login.AmountFormatter;
import app.login.IntentUtils;
import app.ui.common.ToastBuilder;

public class IntegralSwapActivity extends BaseActivity {
    //--------Xml上的View---------------------
    @BindView(R.id.tv_balance)
    public TextView mTvBalance;
    @BindView(R.id.tv_assets_type)
    public TextView mTvAssetsType;
    @BindView(R.id.et_input)
    public EditText mEtInput;

    //--------需要传递的数据---------------------
    public AssetsType assetsType;

    /**
     * 用户资产信息
     */
    public Assets assetInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_swap;
    }

    @Override
    public void onInitIntent(Intent intent) {
        super.onInitIntent(intent);

        // Must come before the read on the next line, because storeAssetsTypeArg is what writes
        // the "assetsType" extra that getSerializableExtra returns.
        storeAssetsTypeArg(intent);

        assetsType = (AssetsType) intent.getSerializableExtra("assetsType");
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        setTitle(R.string.integral_swap);

        // Runs as soon as the views exist; until the response arrives, assetInfo stays null and
        // both buttons fall back to reloading.
        loadAssetBalance();

        //限制输入框输入的小数位
        mEtInput.addTextChangedListener(new DecimalTextWatcher(mEtInput, 4, Float.MAX_VALUE) {
            @Override
            public void onValueChanged(float value) {
            }

            @Override
            public boolean isUnderMin(float min) {
                return false;
            }

            @Override
            public boolean isOverMax(float max) {
                return false;
            }
        });
    }

    @OnClick({R.id.v_confirm, R.id.v_all})
    public void onClickView(View v) {
        ClickFilter.filter(v);
        if (v.getId() == R.id.v_confirm) {
            if (ObjectUtils.isNotNull(assetInfo)) {
                submitSwap(mEtInput.getText().toString().trim());
            } else {
                loadAssetBalance();//如果资产信息加载失败，则重新加载一次。
            }
        } else if (v.getId() == R.id.v_all) {
            if (ObjectUtils.isNotNull(assetInfo)) {
                // Fills the field with the whole available amount, formatted to the same 4-decimal
                // scale as the input.
                String value = AmountFormatter.formatWithScale(assetInfo.availableAmount, 4);
                // A zero balance leaves the field as it is instead of filling in a zero amount.
                if (!AmountFormatter.isZeroAmount(value)) {
                    mEtInput.setText(value);
                    // Puts the cursor after the filled value so further typing appends to it.
                    mEtInput.setSelection(mEtInput.length());
                }
            } else {
                loadAssetBalance();//如果资产信息加载失败，则重新加载一次。
            }
        }
    }

    /**
     * 提交兑换操作
     *
     * @param inputAmount 要兑换的金额
     */
    public final void submitSwap(String inputAmount) {
        if (ObjectUtils.isEmpty(inputAmount)) {
            ToastBuilder.makeWarning(mEtInput.getHint()).show();
            mEtInput.requestFocus();
            return;
        }

        // A zero amount is treated like empty input and gets the same hint warning.
        if (AmountFormatter.isZeroAmount(inputAmount)) {
            ToastBuilder.makeWarning(mEtInput.getHint()).show();
            mEtInput.requestFocus();
            return;
        }

        BigDecimal decimalInputVal = NumberUtils.toBigDecimal(inputAmount);
        // The balance is run through AmountFormatter.format before parsing, so the comparison uses
        // the formatted value rather than the raw field.
        BigDecimal availableAmount = NumberUtils.toBigDecimal(AmountFormatter.format(assetInfo.availableAmount));
        // BigDecimal.compareTo returns 1 only when the input is larger. An input equal to the
        // whole balance (5 against 5 gives 0) is therefore allowed.
        if (decimalInputVal.compareTo(availableAmount) == 1) {
            ToastBuilder.makeWarningFromRes(R.string.input_cannot_be_greater_available).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("assetsType", assetsType.code);
        // Sends the trimmed text as typed, not the BigDecimal parsed above.
        params.put("transferAmount", inputAmount);

        RetrofitClient.getInstance()
                .createService(AccountApi.class)
                .createTransfer(params.build())
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Object>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Object> data) {
                        ToastBuilder.makeWarningFromRes(R.string.swap_success).show();
                        // With assetInfo null, both buttons only reload until the new balance
                        // arrives, so the old balance can no longer pass the check in submitSwap.
                        assetInfo = null;//清空旧的资产信息，重新加载
                        mEtInput.setText("");
                        loadAssetBalance();
                    }
                });

    }

    /**
     * 加载指定资产信息
     */
    public final void loadAssetBalance() {
        RequestParams params = new RequestParams();
        params.put("assetsType", assetsType.code);

        RetrofitClient.getInstance()
                .createService(AccountApi.class)
                .findOneBalance(params.build())
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Assets>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Assets> data) {
                        // Assigned before the null check, so an empty body also resets assetInfo
                        // to null.
                        assetInfo = data.data;
                        // No asset data leaves the screen as it is; the next tap loads it again.
                        if (ObjectUtils.isNull(assetInfo)) {
                            return;
                        }

                        mTvBalance.setText(AmountFormatter.formatWithScale(assetInfo.availableAmount, 4));

                        // Shows "--" when the nested assetsType is null; otherwise
                        // StringUtils.orDefault decides between walletAssetsType and "--".
                        CharSequence assetsName = ObjectUtils.isNotNull(assetInfo.assetsType) ? StringUtils.orDefault(assetInfo.assetsType.walletAssetsType, "--") : "--";
                        mTvAssetsType.setText(getString(R.string.available_integral_format, assetsName));
                    }
                });
    }

    /**
     * 提取参数并存储为序列化实体类
     *
     * @param intent the intent
     */
    public final void storeAssetsTypeArg(Intent intent) {
        IntentUtils.putSerializableExtra(intent, IntentUtils.getRouteParams(intent.getData()), "assetsType", AssetsType.class);
    }

}
