/*
 * Shows a paged list of withdrawal records. The base class gets the adapter from createAdapter and
 * calls loadPage for each page. Each page posts a limit of 20 and the page number to
 * listWithdraws, with the request tied to the activity's lifecycle. TypedApiCallback then passes
 * the returned list to the adapter and the recycler view.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ObjectUtils;
import app.mall.bean.WithdrawRecord;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.WithdrawApi;
import app.net.error.TypedApiCallback;
import app.adapter.WithdrawRecordsAdapter;

import okhttp3.RequestBody;

import java.util.List;

/**
 * 提现明细
 */
public class WithdrawRecordsActivity extends BaseRecyclerViewActivity {

    /**
     * Assigned in createAdapter and handed to the callback in loadPage, so loadPage needs
     * createAdapter to have run first or it passes null.
     */
    public WithdrawRecordsAdapter adapter;

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        setTitle(R.string.withdraw_records);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = new WithdrawRecordsAdapter();
        return adapter;
    }

    @Override
    public void loadPage(final int page) {
        RequestParams params = new RequestParams();
        // Page size is fixed at 20; the page number is sent as given, and page 1 counts as the
        // first page (see isRefresh).
        params.put("limit", 20);
        params.put("page", page);

        RequestBody body = params.build();

        // LifecycleTransformer binds the request to this activity, and mSmartRecyclerView is
        // passed twice to fill both view slots of the callback.
        RetrofitClient.getInstance().createService(WithdrawApi.class)
            .listWithdraws(body)
            .compose(new LifecycleTransformer<>(this))
            .subscribe(new TypedApiCallback<ApiResult<List<WithdrawRecord>>, WithdrawRecord>(this, adapter, mSmartRecyclerView, mSmartRecyclerView) {
                // An empty or missing list is the last page.
                @Override
                public List<WithdrawRecord> extractList(ApiResult<List<WithdrawRecord>> data) {
                    return data.data;
                }

                @Override
                public boolean isLastPage(ApiResult<List<WithdrawRecord>> data) {
                    return ObjectUtils.isEmptyList(data.data);
                }

                @Override
                public boolean isRefresh() {
                    // page is captured from the enclosing call, so page 1 reports a refresh and
                    // every other page reports loading more.
                    return page == 1;
                }
            });
    }
}
