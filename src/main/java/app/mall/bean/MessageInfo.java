/*
 * Serializable notification message from the server, plus notificationId, which the push handler
 * copies from the payload.
 */
package app.mall.bean;

import java.io.Serializable;

/**
 * 通知消息
 */
public class MessageInfo implements Serializable {
    public String messageId;
    public String messageTitle;
    public String messageType;
    public String createTime;
    public String messageContent;
    public String receiveUserId;

    public long notificationId;//自定义:后台通知栏的通知ID
}
