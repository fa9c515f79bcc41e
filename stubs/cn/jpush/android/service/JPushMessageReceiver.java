// Plain stand-in for JPush's message receiver (cn.jpush.android, a push service): turns the
// broadcasts of the JPushInterface stand-in into callbacks. Written from the project's callers.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Calls the callback that the intent's {@link JPushInterface#EXTRA_TYPE} names; the callbacks do
 * nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(JPushInterface.EXTRA_TYPE);
        String value = intent.getStringExtra(JPushInterface.EXTRA_VALUE);
        int id = intent.getIntExtra(JPushInterface.EXTRA_ID, 0);
        boolean flag = intent.getBooleanExtra(JPushInterface.EXTRA_FLAG, false);
        if (type == null) {
            return;
        }
        switch (type) {
            case JPushInterface.TYPE_MESSAGE:
                onMessage(context, new CustomMessage(value));
                break;
            case JPushInterface.TYPE_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, new NotificationMessage(id, intent.getStringExtra(JPushInterface.EXTRA_DATA)));
                break;
            case JPushInterface.TYPE_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, new NotificationMessage(id, intent.getStringExtra(JPushInterface.EXTRA_DATA)));
                break;
            case JPushInterface.TYPE_REGISTER:
                onRegister(context, value);
                break;
            case JPushInterface.TYPE_TAG_RESULT:
                String[] tags = intent.getStringArrayExtra(JPushInterface.EXTRA_DATA);
                // The sequence sent with the result is dropped here; JPush's own message reports
                // it through getSequence.
                onTagOperatorResult(context, new JPushMessage(null,
                        tags == null ? null : new LinkedHashSet<>(Arrays.asList(tags)), flag));
                break;
            case JPushInterface.TYPE_ALIAS_RESULT:
                onAliasOperatorResult(context, new JPushMessage(value, null, false));
                break;
            case JPushInterface.TYPE_CONNECTED:
                onConnected(context, flag);
                break;
            case JPushInterface.TYPE_COMMAND:
                onCommandResult(context, new CmdMessage(id, intent.getBundleExtra(JPushInterface.EXTRA_DATA)));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
