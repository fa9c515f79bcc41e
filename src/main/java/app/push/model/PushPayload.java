package app.push.model;

/**
 * Event body posted on the "push_notify" and "open_notify" bus channels and read by
 * BasePushApplication.
 */
public class PushPayload {

    /**
     * The type must be exactly "push_notify" or "open_notify"; any other value is ignored by the
     * observer.
     */
    public PushPayload(long notificationId, String messageId, String type) {
        this.notificationId = notificationId;
        this.messageId = messageId;
        this.type = type;
    }

    /**
     * 后台通知ID
     */
    public long notificationId;
    /**
     * 消息ID
     */
    public String messageId;
    /**
     * 类型：<br>push_notify：通知接收<br>
     *     open_notify: 通知打开
     */
    public String type;
}
