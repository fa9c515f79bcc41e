/*
 * Receives JPush callbacks; most of them only write a log line through logMessage. The two
 * notification callbacks also forward an event to the rest of the app. Each one parses the
 * notification's extras as JSON and reads its messageId. It then posts a PushPayload to a
 * LiveEventBus channel: "push_notify" when a notification arrives and "open_notify" when the user
 * taps it. The payload carries the notification id, that messageId and the channel name.
 * onCommandResult logs the vendor-channel token with a readable platform name, and no state is
 * kept between callbacks.
 */
package com.alletec.jiguang;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.push.model.PushPayload;

import java.util.Set;

import org.json.JSONObject;

/**
 * 描述：极光推送消息接收类
 */
public class MessageReceiver extends JPushMessageReceiver {

    /**
     * Every callback in this class logs through here, so all of its output appears at info level
     * under the one tag JPushMessageReceiver.
     */
    public static void logMessage(String message) {
        Log.i("JPushMessageReceiver", message);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        logMessage("onMessage(收到自定义消息回调):" + customMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        logMessage("onNotifyMessageOpened(点击通知回调):" + message.toString());
        // If the extras cannot be parsed or have no messageId, the exception is only printed and
        // no open_notify event is posted, so observers never learn of that tap.
        try {
            String messageId = new JSONObject(message.notificationExtras).getString("messageId");
            // The channel name is used both as the bus key and as the payload's last constructor
            // argument.
            LiveEventBus.get("open_notify").post(new PushPayload(message.notificationId, messageId, "open_notify"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        logMessage("onNotifyMessageArrived(收到通知回调):" + notificationMessage.toString());
        // Same handling as a tap: a bad or incomplete extras JSON means no push_notify event is
        // posted.
        try {
            String messageId = new JSONObject(notificationMessage.notificationExtras).getString("messageId");
            LiveEventBus.get("push_notify").post(new PushPayload(notificationMessage.notificationId, messageId, "push_notify"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        logMessage("onRegister(注册成功回调):registrationId=" + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // Tags are joined with a trailing space each, in the Set's iteration order; e.g. {vip,
        // beta} can give "vip beta ". A null set leaves the empty string, so the log line still
        // prints.
        String tag = "";
        Set<String> tags = jPushMessage.getTags();
        if (tags != null) {
            for (String t : tags) {
                tag += t + " ";
            }
        }
        logMessage("onTagOperatorResult(标签操作回调):tags=" + tag + ", State=" + jPushMessage.getTagCheckStateResult());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        logMessage("onAliasOperatorResult(别名操作回调):getAlias=" + jPushMessage.getAlias());
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        logMessage("onConnected(长连接状态回调):isConnected=" + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        logMessage("厂商通道Token回调(onCommandResult) " + cmdMessage);

        if (cmdMessage != null) {
            //获取token成功的回调将包含以下信息，通过这些信息，可以获取到集成厂商通道的推送token信息。
            if (cmdMessage.cmd == 10000) {
                // Without an extra bundle, nothing is logged beyond the raw command line above.
                if (cmdMessage.extra != null) {
                    // 获取厂商通道返回的消息内容
                    String token = cmdMessage.extra.getString("token");

                    // The platform number only picks a display name for the log. For example, 2
                    // logs as 华为, while a value with no case, such as 7, keeps the fallback
                    // "unkown".
                    int platform = cmdMessage.extra.getInt("platform");
                    String platformName = "unkown";
                    switch (platform) {
                        case 2:
                            platformName = "华为";
                            break;
                        case 3:
                            platformName = "魅族";
                            break;
                        case 1:
                            platformName = "小米";
                            break;
                        case 4:
                            platformName = "OPPO";
                            break;
                        case 5:
                            platformName = "VIVO";
                            break;
                        case 6:
                            platformName = "ASUS";
                            break;
                        case 8:
                            platformName = "FCM";
                            break;
                        default:
                            break;
                    }
                    logMessage("获取到 " + platformName + " 的token:" + token);
                }
            }
        }
    }
}
