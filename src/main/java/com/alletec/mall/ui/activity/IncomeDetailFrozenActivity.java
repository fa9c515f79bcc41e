/*
 * Shows a paged list of frozen group income records under a fixed title. loadPage asks
 * RewardApi.listFrozenGroupIncome for 20 items per page and hands the response to a
 * TypedApiCallback bound to the adapter and recycler view. In that callback, page 1 counts as a
 * refresh and an empty page ends paging. LifecycleTransformer ties each request to this activity's
 * lifecycle.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alletec.tzall.R;

import app.mall.bean.OrderItem;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.RewardApi;
import app.net.error.TypedApiCallback;
import app.adapter.FrozenIncomeAdapter;
import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ObjectUtils;

import java.util.List;

public class IncomeDetailFrozenActivity extends BaseRecyclerViewActivity {

    public FrozenIncomeAdapter adapter;

    @Override
    public BaseQuickAdapter createAdapter() {
        // Kept in a field as well as returned, because the callback built in loadPage must fill
        // this same adapter instance.
        return (adapter = new FrozenIncomeAdapter());
    }

    @Override
    public void loadPage(int page) {
        RequestParams params = new RequestParams();
        params.put("limit", 20);
        params.put("page", page);

        RetrofitClient.getInstance().createService(RewardApi.class)
                .listFrozenGroupIncome(params.build())
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new TypedApiCallback<ApiResult<List<OrderItem>>, OrderItem>(this, adapter, mSmartRecyclerView, mSmartRecyclerView) {

                    @Override
                    public boolean isRefresh() {
                        // page is captured from loadPage's parameter, so only the request for page
                        // 1 replaces the list; later pages append.
                        return page == 1;
                    }

                    @Override
                    public List<OrderItem> extractList(ApiResult<List<OrderItem>> data) {
                        return data.data;
                    }

                    @Override
                    public boolean isLastPage(ApiResult<List<OrderItem>> data) {
                        // Only an empty or null data list ends paging, so a final page with fewer
                        // than 20 items is not treated as the last one.
                        return ObjectUtils.isEmpty(data.data);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_detail_frozen;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.predict_frozen_income_detail);
    }

}
