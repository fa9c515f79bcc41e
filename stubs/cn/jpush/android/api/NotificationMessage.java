// Plain stand-in for JPush's notification message (cn.jpush.android, a push service).
package cn.jpush.android.api;

/**
 * A notification shown by the push service.
 */
public class NotificationMessage {
    public int notificationId;
    /** The extras sent with the notification, JSON. */
    public String notificationExtras;

    public NotificationMessage(int notificationId, String notificationExtras) {
        this.notificationId = notificationId;
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationExtras='" + notificationExtras + "'}";
    }
}
