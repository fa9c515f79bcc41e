/*
 * Shows the user's balances from one AccountApi.findAllBalance request. The POINTS_TP and
 * POINTS_PRO entries fill two header cards, and every other entry with a type fills the list.
 * Tapping a header card or a list row opens IntegralDetailActivity with that asset's type in a
 * Bundle. Pull-to-refresh and load-more are switched off, and every onResume after the first calls
 * loadPage(1) again, so the balances are refetched when the user comes back to this screen.
 */
package com.alletec.mall.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alletec.tzall.R;

import app.mall.bean.Assets;
import app.mall.net.ApiResult;
import app.net.api.AccountApi;
import app.net.error.ActivityApiCallback;
import app.adapter.IntegralAdapter;
import app.login.AmountFormatter;
import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseRecyclerViewActivity {

    @BindView(R.id.tv_tp_balance_value)
    public TextView mTvTpBalanceValue;

    @BindView(R.id.tv_tp_balance_name)
    public TextView mTvTpBalanceName;

    @BindView(R.id.tv_pro_balance_value)
    public TextView mTvProBalanceValue;

    @BindView(R.id.tv_pro_balance_name)
    public TextView mTvProBalanceName;

    /**
     * These stay null until a response contains that asset code, and openDetail ignores null, so
     * tapping a card before data arrives does nothing.
     */
    public Assets tpBalance;

    public Assets proBalance;

    public IntegralAdapter adapter;
    public boolean firstResume = true;

    @Override
    public BaseQuickAdapter createAdapter() {
        (adapter = new IntegralAdapter()).setOnItemClickListener(this::onItemClick);
        return adapter;
    }

    @Override
    public void loadPage(int page) {
        // The page argument is not sent, so every call refetches the full balance list.
        RetrofitClient.getInstance().createService(AccountApi.class)
                .findAllBalance()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<List<Assets>>>(this) {
                    @Override
                    public void onSuccess(ApiResult<List<Assets>> data) {
                        dispatchList(IntegralActivity.this, data.data);
                    }
                });
    }

    public static void dispatchList(IntegralActivity that, List<Assets> data) {
        that.showBalances(data);
    }

    public final void showBalances(List<Assets> balances) {
        // A null or empty response returns early, leaving the header cards and list as they were
        // instead of clearing them.
        if(ObjectUtils.isEmpty(balances))
            return;

        List<Assets> rest = new ArrayList<>();
        for (Assets balance : balances) { // 找出 TP 积分和 PRO 积分
            // Entries without an assetsType are dropped, so they appear neither in a header nor in
            // the list.
            if(!ObjectUtils.isNotNull(balance.assetsType))
                continue;

            if("POINTS_TP".equals(balance.assetsType.code)) {
                // Amounts are formatted to 4 decimal places; the local string resource is passed
                // as the fallback label for a missing type message.
                mTvTpBalanceValue.setText(AmountFormatter.formatWithScale(balance.totalAmount, 4));
                mTvTpBalanceName.setText(StringUtils.orDefault(balance.assetsType.message, getString(R.string.tp_integral)));
                // If several entries share this code, the last one wins both the text and the
                // stored balance.
                tpBalance = balance;
            }else if("POINTS_PRO".equals(balance.assetsType.code)) {
                mTvProBalanceValue.setText(AmountFormatter.formatWithScale(balance.totalAmount, 4));
                mTvProBalanceName.setText(StringUtils.orDefault(balance.assetsType.message, getString(R.string.pro_integral)));
                proBalance = balance;
            }else {
                rest.add(balance);
            }
        }

        // setList replaces the adapter's contents, so a reload on resume does not append
        // duplicates.
        adapter.setList(rest); // 添加剩余的
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the row up through the field rather than the listener's adapter parameter; both
        // refer to the IntegralAdapter created in createAdapter.
        openDetail(this.adapter.getItem(position));
    }

    public final void openDetail(Assets assets) {
        if(ObjectUtils.isNotNull(assets) && ObjectUtils.isNotNull(assets.assetsType)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("assetsType", assets.assetsType);
            openActivityWithBundle(IntegralDetailActivity.class, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        setTitle(R.string.integral);

        // With refresh and load-more disabled, onResume is the only place that calls loadPage
        // again.
        mSmartRecyclerView.getRefreshLayout().setEnableLoadMore(false);
        mSmartRecyclerView.getRefreshLayout().setEnableRefresh(false);
    }

    @OnClick({R.id.v_tp_integral, R.id.v_pro_integral})
    public void onClickView(View view) {
        ClickFilter.filter(view);

        Assets assets = null;

        if(view.getId() == R.id.v_tp_integral) {
            assets = tpBalance;
        }else if(view.getId() == R.id.v_pro_integral) {
            assets = proBalance;
        }else {
            return;
        }

        openDetail(assets);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!firstResume) {
            loadPage(1);
        }

        firstResume = false;
    }
}
