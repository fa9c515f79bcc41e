/*
 * Sets up push when the application is created. It initializes push, schedules a tag for all
 * Android devices, schedules an alias for the user when a login is stored, and then observes the
 * "push_notify" and "open_notify" bus channels forever, with itself as the observer. A push_notify
 * payload triggers a fetch of the message detail on an IO thread, with the result delivered on the
 * main thread. If the app is in the foreground, the current activity is offered the message so it
 * can show the cancel-group dialog. An open_notify payload closes any open message list and starts
 * a new one for the payload's message ID.
 */
package app.mall;

import android.content.Intent;
import android.text.Html;

import androidx.lifecycle.Observer;

import app.base.BaseApplication;
import app.base.callback.ResultCallback;
import app.http.RetrofitClient;
import app.login.AppPrefs;
import app.login.AppUtils;
import app.mall.bean.LoginInfo;
import app.mall.bean.MessageInfo;
import app.mall.net.ApiResult;
import app.net.api.MessageApi;
import app.net.error.ActivityApiCallback;
import app.push.PushHelper;
import app.push.model.PushPayload;
import app.ui.base.BaseActivity;
import app.util.ActivityStack;
import app.util.AppConfigManager;
import app.util.ObjectUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alletec.mall.ui.activity.MessageListActivity;
import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.tzall.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * app 专用，推送 相关处理
 */
public abstract class BasePushApplication extends BaseApplication implements Observer<Object> {

    /**
     * Both the tag and the alias calls pass true, so PushHelper runs them about ten seconds later.
     * The alias is set only when login info exists at this moment, so a user who logs in later is
     * not aliased by this method.
     */
    public final void registerPush() {
        PushHelper.initPush(this);
        //设置安卓平台 为 tag（所有安卓用户）
        PushHelper.setTagsDelayed(this, true, AppUtils.tagCacheKey("android"));
        LoginInfo loginInfo = AppPrefs.getLoginInfo();
        if (ObjectUtils.isNotNull(loginInfo)) {
            //绑定 Alias 为 UserID 的唯一标识
            PushHelper.setAliasDelayed(this, AppUtils.userCacheKey(loginInfo.userId), true);
        }
        //监听 推送事件
        LiveEventBus.get("push_notify").observeForever(this);
        LiveEventBus.get("open_notify").observeForever(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Push registration runs after the base application's own setup in super.onCreate.
        registerPush();
    }

    /**
     * The callback fires only on success with non-null data. On failure or an empty result it is
     * never called, so callers get no signal.
     */
    public final void loadPushMessage(String msgId, final ResultCallback<MessageInfo> resultCallback) {
        RetrofitClient.getInstance().createService(MessageApi.class).getMessageDetail(msgId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityApiCallback<ApiResult<MessageInfo>>(null) {
                    @Override
                    public void onSuccess(ApiResult<MessageInfo> result) {
                        if (ObjectUtils.isNotNull(result.data)) {
                            resultCallback.onResult(result.data);
                        }
                    }
                });
    }

    @Override
    public void onChanged(Object payloadObj) {
        try {
            PushPayload payload = (PushPayload) payloadObj;
            if ("push_notify".equals(payload.type)) {
                loadPushMessage(payload.messageId, message -> {
                    // The notification ID is copied onto the fetched message so the dialog button
                    // can later remove the system notification.
                    message.notificationId = payload.notificationId;
                    //处理 "取消团购失败" 消息
                    if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                        BaseActivity ctx = (BaseActivity) ActivityStack.getInstance().getCurrentActivity();
                        boolean handled = handleCancelGroup(ctx, message);
                        if (handled) {
                        }
                    }
                });
            } else if ("open_notify".equals(payload.type)) {
                //通知打开
                ActivityStack.getInstance().finishActivity(MessageListActivity.class);
                // Any open message list is finished first, then a new one is started with the
                // message ID.
                Intent it = new Intent(this, MessageListActivity.class);
                it.putExtra("messageId", payload.messageId);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        } catch (Exception e) {
            // Exceptions from the cast or the dispatch are printed and swallowed, so one bad event
            // does not stop later ones.
            e.printStackTrace();
        }
    }

    /**
     * 处理 "取消团购失败" 消息
     */
    public static boolean handleCancelGroup(BaseActivity ctx, MessageInfo message) {

        // The method returns true only for messageType "cancel_group", after showing the dialog
        // with the title rendered as HTML. Any other type returns false and shows nothing.
        if ("cancel_group".equals(message.messageType)) {
            CommonDialog confirmDialog = CommonDialog.newInstance();
            confirmDialog.setTitle(ctx.getString(R.string.group_failure_notification));
            confirmDialog.setMessageSequence(Html.fromHtml(message.messageTitle));
            confirmDialog.setLeftButton(ctx.getString(R.string.i_know), d -> {
                d.dismissDialog();
                // An ID of 0, the default when no push ID was copied in, skips removing the
                // notification.
                if (message.notificationId > 0) {
                    //删除推送
                    PushHelper.cancelNotification(AppConfigManager.getContext(), message.notificationId);
                }
            });
            // The dialog is made non-cancelable, leaving the button as the way to close it.
            confirmDialog.setCancelableFlag(false);
            confirmDialog.show(ctx.getSupportFragmentManager());
            return true;
        }
        return false;
    }

}
