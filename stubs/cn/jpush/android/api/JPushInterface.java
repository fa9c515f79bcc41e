// Plain stand-in for the JPush SDK (cn.jpush.android, a push service that can't run here): keeps
// the alias and tags in memory and hands operation results and notifications to the app's
// JPushMessageReceiver as broadcasts. Written from the project's callers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * No server is reached. Every broadcast carries the action {@link #ACTION_RECEIVER_MESSAGE}, the
 * app's package as category and {@link #EXTRA_TYPE} naming the receiver callback.
 */
public class JPushInterface {
    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_TAG_RESULT = "tag_result";
    public static final String TYPE_ALIAS_RESULT = "alias_result";
    public static final String TYPE_CONNECTED = "connected";
    public static final String TYPE_COMMAND = "command";

    /** String: a custom message's text, a registration id or an alias. */
    public static final String EXTRA_VALUE = "value";
    /** int: a notification id, a command or an operation's sequence. */
    public static final String EXTRA_ID = "id";
    /** String: a notification's extras (JSON); Bundle: a command's extra; String[]: tags. */
    public static final String EXTRA_DATA = "data";
    /** boolean: connected, or a tag check's result. */
    public static final String EXTRA_FLAG = "flag";

    private static final Set<String> TAGS = new LinkedHashSet<>();
    private static String alias;

    /**
     * Nothing to start: there is no push service here.
     */
    public static void init(Context context) {
    }

    /**
     * The stand-in writes no logs, so there is nothing to switch.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String aliasValue) {
        alias = aliasValue;
        send(context, newIntent(context, TYPE_ALIAS_RESULT).putExtra(EXTRA_ID, sequence).putExtra(EXTRA_VALUE, alias));
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        send(context, newIntent(context, TYPE_ALIAS_RESULT).putExtra(EXTRA_ID, sequence));
    }

    /**
     * Replaces all tags.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        TAGS.clear();
        TAGS.addAll(tags);
        // Tags are kept unfiltered and the result always reports success with flag true; the SDK
        // can instead report an error code.
        sendTagResult(context, sequence, tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        TAGS.removeAll(tags);
        sendTagResult(context, sequence, tags);
    }

    /**
     * Keeps the tags of 1 to 40 letters, digits, Chinese characters or _!@#$&*+=.|- .
     */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : tags) {
            if (tag != null && tag.matches("[\\w\\u4e00-\\u9fa5!@#$&*+=.|-]{1,40}")) {
                valid.add(tag);
            }
        }
        return valid;
    }

    /**
     * @return the alias set last, or null
     */
    public static String getAlias() {
        // The SDK's getAlias instead takes a context and sequence and answers through
        // onAliasOperatorResult.
        return alias;
    }

    public static Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(TAGS));
    }

    /**
     * Delivers a notification to the app's receiver as the push service does when one arrives or
     * is tapped.
     *
     * @param extras the notification's extras, JSON
     */
    public static void deliverNotification(Context context, int notificationId, String extras, boolean opened) {
        send(context, newIntent(context, opened ? TYPE_NOTIFICATION_OPENED : TYPE_NOTIFICATION_ARRIVED)
                .putExtra(EXTRA_ID, notificationId).putExtra(EXTRA_DATA, extras));
    }

    /**
     * A broadcast for the app's receiver; {@link #TYPE_MESSAGE}, {@link #TYPE_REGISTER},
     * {@link #TYPE_CONNECTED} and {@link #TYPE_COMMAND} intents are built with it and the EXTRA_ keys.
     */
    public static Intent newIntent(Context context, String type) {
        return new Intent(ACTION_RECEIVER_MESSAGE)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_TYPE, type);
    }

    private static void sendTagResult(Context context, int sequence, Set<String> tags) {
        send(context, newIntent(context, TYPE_TAG_RESULT).putExtra(EXTRA_ID, sequence)
                .putExtra(EXTRA_DATA, tags.toArray(new String[0])).putExtra(EXTRA_FLAG, true));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
