/*
 * Lists notices page by page. createAdapter builds the adapter and its item-click handler.
 * loadPage posts a request for 20 notices of the given page and hands the response to a typed
 * callback, together with the adapter and the recycler view. Page 1 counts as a refresh, and any
 * other page as a further page. Tapping an item opens NoticeDetailActivity with that notice's id
 * in a bundle.
 */
package com.alletec.mall.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ObjectUtils;
import app.mall.bean.Notice;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.NoticeApi;
import app.data.model.NoticeData;
import app.net.error.TypedApiCallback;
import app.adapter.NoticeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alletec.tzall.R;

import okhttp3.RequestBody;

import java.util.List;

/**
 * 消息列表
 */
public class NoticeListActivity extends BaseRecyclerViewActivity {
    /**
     * Set in createAdapter; loadPage and openNoticeDetail both use it, so createAdapter must have
     * run before either of them.
     */
    public NoticeAdapter adapter;

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.notice);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = new NoticeAdapter();
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
                openNoticeDetail(baseAdapter, view, position));
        return adapter;
    }

    @Override
    public void loadPage(int page) {
        RequestParams params = new RequestParams();
        params.put("limit", 20);
        params.put("page", page);
        RequestBody body = params.build();
        RetrofitClient.getInstance().createService(NoticeApi.class)
                .listNotices(body)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new TypedApiCallback<ApiResult<NoticeData>, Notice>(this, adapter, mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public boolean isRefresh() {
                        // Page 1 is a refresh; any other number, such as 2, counts as a following
                        // page.
                        return page == 1;
                    }

                    @Override
                    public List<Notice> extractList(ApiResult<NoticeData> result) {
                        // A response without a data object yields null rather than an empty list.
                        if (ObjectUtils.isNotNull(result.data)) {
                            return result.data.notices;
                        } else {
                            return null;
                        }
                    }

                    // The last page is the one that comes back empty or without data.
                    @Override
                    public boolean isLastPage(ApiResult<NoticeData> result) {
                        return !(ObjectUtils.isNotNull(result.data) && ObjectUtils.isNotEmpty(result.data.notices));
                    }
                });
    }

    private void openNoticeDetail(BaseQuickAdapter baseAdapter, View view, int position) {
        // Reads the item through the field adapter, not the baseAdapter argument passed to the
        // listener.
        Notice notice = adapter.getItem(position);
        Bundle b = new Bundle();
        // The key matches the extra that NoticeDetailActivity reads in onInitIntent.
        b.putString("noticeId", notice.noticeId);
        openActivityWithBundle(NoticeDetailActivity.class, b);
    }
}
