/*
 * Wraps a list of Notice items in a single holder object.
 */
package app.data.model;

import app.mall.bean.Notice;

import java.util.List;

public class NoticeData  {
    public List<Notice> notices;
}
