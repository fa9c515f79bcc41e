/*
 * Serializable notice or article with title, signature, body, timestamp and read flag.
 */
package app.mall.bean;

import java.io.Serializable;

/**
 * 消息/文章
 */
public class Notice implements Serializable {

    public String noticeId;
    public String title;
    public String signature;
    public String content;
    public String createTime;
    public boolean isRead;//是否已读
}
