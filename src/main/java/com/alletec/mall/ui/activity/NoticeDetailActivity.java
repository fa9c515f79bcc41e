/*
 * Shows a single notice. The notice id comes from the launching intent, and one detail request is
 * sent when the content view is ready. The returned notice fills the title, time, content and
 * signature views. onInitIntent must run before onContentViewCreated, because loadNotice reads the
 * noticeId field that onInitIntent sets. A successful result reaches the views through the static
 * showNotice, which passes it on to bindNotice.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.http.RetrofitClient;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.util.DateUtil;
import app.util.ObjectUtils;
import app.mall.bean.Notice;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.NoticeApi;
import app.net.error.ActivityApiCallback;
import app.ui.base.BaseActivity;
import app.login.IntentUtils;

import com.alletec.tzall.R;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

/**
 * 消息详情
 */
public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_signature)
    public TextView mTvSignature;

    public String noticeId;

    @Override
    public void onInitIntent(Intent intent) {
        // Runs before getStringExtra, so any value parseNoticeId puts into the extras under
        // noticeId is the one read next.
        parseNoticeId(intent);
        noticeId = intent.getStringExtra("noticeId");
    }

    public final void parseNoticeId(Intent intent) {
        // The route parameters are read from the intent's data URI, and the noticeId entry is
        // copied into the intent's extras.
        JsonObject params = IntentUtils.getRouteParams(intent.getData());
        IntentUtils.putStringExtra(intent, params, "noticeId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.notice);
        loadNotice();
    }

    /**
     * Uses noticeId as read in onInitIntent; if it is missing, the request is still sent with a
     * null value.
     */
    public final void loadNotice() {
        RequestParams params = new RequestParams();
        params.put("noticeId", noticeId);
        RequestBody body = params.build();
        RetrofitClient.getInstance().createService(NoticeApi.class)
                .getNoticeDetail(body)
                .compose(new ContextTransformer<>(this, false, true))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Notice>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Notice> result) {
                        // result.data may be null; bindNotice then leaves every view as it was.
                        showNotice(NoticeDetailActivity.this, result.data);
                    }
                });
    }

    public static void showNotice(NoticeDetailActivity currentActivity, Notice notice) {
        currentActivity.bindNotice(notice);
    }

    public final void bindNotice(Notice notice) {
        // A null notice changes none of the four views, so no field of a missing notice is read.
        if (ObjectUtils.isNotNull(notice)) {
            mTvTitle.setText(notice.title);
            // The publish-time label and the reformatted createTime are joined by one space; the
            // input pattern has seconds and the output pattern stops at minutes.
            String time = getString(R.string.publish_time) + " " +
                    DateUtil.reformat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", notice.createTime);
            mTvTime.setText(time);
            mTvContent.setText(notice.content);
            mTvSignature.setText(notice.signature);
        }
    }
}
