/*
 * Lists system messages page by page. When opened with a message id, it fetches that one message
 * and hands it to BasePushApplication.handleCancelGroup. Paging runs through
 * BaseRecyclerViewActivity: createAdapter supplies the MessageAdapter, and loadPage requests 20
 * items per page, with TypedApiCallback filling the adapter. The id is read in onInitIntent, from
 * extras or from route params on the data Uri, and held in pendingMessageId. onContentViewCreated
 * consumes it, which relies on onInitIntent having run first.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ActivityStack;
import app.util.ObjectUtils;
import app.mall.BasePushApplication;
import app.mall.bean.MessageInfo;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.MessageApi;
import app.net.error.ActivityApiCallback;
import app.net.error.TypedApiCallback;
import app.adapter.MessageAdapter;
import app.login.IntentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MessageListActivity extends BaseRecyclerViewActivity {

    public MessageAdapter adapter;
    /**
     * Non-empty only between onInitIntent and the fetch. It is cleared as soon as the request
     * starts, so the id is sent at most once.
     */
    public String pendingMessageId;


    @Override
    public BaseQuickAdapter createAdapter() {
        // Kept in a field because loadPage passes the same adapter to its callback.
        adapter = new MessageAdapter();
        return adapter;
    }

    @Override
    public void loadPage(final int page) {
        RequestParams params = new RequestParams();
        params.put("limit", 20);
        params.put("page", page);
        RetrofitClient.getInstance().createService(MessageApi.class)
                .listSystemMessages(params.build())
                .compose(new LifecycleTransformer<>(MessageListActivity.this))
                .subscribe(new TypedApiCallback<ApiResult<List<MessageInfo>>, MessageInfo>(MessageListActivity.this,
                        adapter, mSmartRecyclerView, mSmartRecyclerView) {

                    @Override
                    public boolean isRefresh() {
                        // Pages are 1-based here: only page 1 counts as a refresh, and every later
                        // page is a load-more.
                        return page == 1;
                    }

                    @Override
                    public List<MessageInfo> extractList(ApiResult<List<MessageInfo>> result) {
                        return result.data;
                    }

                    @Override
                    public boolean isLastPage(ApiResult<List<MessageInfo>> result) {
                        // The end is detected by an empty page, not a short one. A page of 7 items
                        // still allows another request, which comes back empty and stops the
                        // paging.
                        return ObjectUtils.isEmpty(result.data);
                    }
                });
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, without the
     * LifecycleTransformer that loadPage uses. The id is cleared right after subscribing, not when
     * the response arrives, so a failed request is not retried.
     */
    public final synchronized void fetchPendingMessage() {
        if (ObjectUtils.isNotEmpty(pendingMessageId)) {
            RetrofitClient.getInstance()
                    .createService(MessageApi.class).getMessageDetail(pendingMessageId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityApiCallback<ApiResult<MessageInfo>>(null) {
                        @Override
                        public void onSuccess(ApiResult<MessageInfo> result) {
                            // A response with null data does nothing.
                            if (ObjectUtils.isNotNull(result.data)) {
                                BasePushApplication.handleCancelGroup(MessageListActivity.this, result.data);
                            }
                        }
                    });
            pendingMessageId = null;
        }
    }

    public final void loadMessageIdFromIntent(Intent intent) {
        // Copies the messageId route param from the data Uri into the intent's extras, so
        // onInitIntent reads the id from one place.
        Uri uri = intent.getData();
        JsonObject params = IntentUtils.getRouteParams(uri);
        IntentUtils.putStringExtra(intent, params, "messageId");
    }


    @Override
    public void onInitIntent(Intent intent) {
        super.onInitIntent(intent);
        loadMessageIdFromIntent(intent);

        // Must follow loadMessageIdFromIntent so that an id carried only on the Uri is already in
        // the extras.
        pendingMessageId = intent.getStringExtra("messageId");
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.message);
        fetchPendingMessage();
    }

    @Override
    public void onBackPressedView(View view) {
        // MainActivity is opened again only when the activity stack already holds one; either way,
        // the normal back handling follows.
        if (ObjectUtils.isNotEmpty(ActivityStack.getInstance().getActivity(MainActivity.class))) {
            openActivity(MainActivity.class);
        }
        super.onBackPressedView(view);
    }
}
