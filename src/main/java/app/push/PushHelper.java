/*
 * Wraps the JPush SDK for initialization, removing a shown notification, and setting or deleting
 * the device alias and tags. The set methods post their work to a Handler on the main looper,
 * running at once or after ten seconds, so they return before the SDK is called. The delete
 * methods call the SDK directly.
 */
package app.push;

import android.content.Context;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息推送 帮助类
 */
public class PushHelper {

    /**
     * 推送 初始化
     */
    public static void initPush(Context context) {
        JPushInterface.init(context);
        JPushInterface.setDebugMode(false);
    }

    /**
     * 删除通知栏上指定的Notification
     */
    public static void cancelNotification(Context context, long notificationID) {
        // The long ID is narrowed to int, as NotificationManagerCompat expects; values outside int
        // range wrap.
        NotificationManagerCompat.from(context).cancel((int) notificationID);
    }

    /**
     * 设置Alias<br/>
     * 一个设备只能有一个Alias，用于标识用户。
     *
     * @param context  Context
     * @param aliasStr alias
     * @param isDelay  是否延迟 10 秒执行
     * @see JPushInterface#setAlias(Context, int, String)
     */
    public static void setAliasDelayed(final Context context, final String aliasStr, final boolean isDelay) {
        // The alias is set on the main thread after 10000 ms when isDelay is true; otherwise it
        // runs on the next pass of the main queue. The context is held until then.
        new Handler(context.getMainLooper()).postDelayed(() -> {
            JPushInterface.setAlias(context, 0, aliasStr);
        }, isDelay ? 10000 : 0);
    }

    /**
     * 设置 Tag<br/>
     * 先过滤掉无效的 tag，再调用 JPush 设置；isDelay 为 true 时延迟 10 秒执行。
     */
    public static void setTags(Context context, Set<String> sets, boolean isDelay) {
        new Handler(context.getMainLooper()).postDelayed(() -> {
            // Filtering happens inside the delayed task, so tags are checked only when the task
            // runs. Invalid tags are dropped rather than failing the whole call.
            final Set<String> filterSets = JPushInterface.filterValidTags(sets);
            //调用JPush API设置Tag
            JPushInterface.setTags(context, 0, filterSets);
        }, isDelay ? 10000 : 0);
    }

    /**
     * 设置 Tag
     */
    public static void setTagsDelayed(Context context, boolean isDelay, String... tagArray) {
        // Duplicate tags in the arguments collapse into one set entry before the call.
        Set<String> sets = new HashSet<>();
        for (String tag : tagArray) {
            sets.add(tag);
        }
        setTags(context, sets, isDelay);
    }

    /**
     * 删除指定的tags
     */
    public static void clearTags(Context ctx, String... tagArray) {
        // Unlike the set methods, deletion is not posted to a Handler and runs straight away.
        Set<String> sets = new HashSet<>();
        for (String tag : tagArray) {
            sets.add(tag);
        }
        //调用 JPush 接口来删除
        JPushInterface.deleteTags(ctx, 0, sets);
    }

    /**
     * 清除 alias
     */
    public static void clearAlias(Context ctx) {
        // The alias is removed at once, with no delay option.
        JPushInterface.deleteAlias(ctx, 0);
    }

}
