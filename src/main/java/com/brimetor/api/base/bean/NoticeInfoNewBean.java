/*
 * Wraps the two lists of a notice response. content holds NoticeInfoTypeBean entries, while
 * notices has a wildcard element type, so its items come back as Object. Both lists start null.
 */
package com.brimetor.api.base.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeInfoNewBean implements Serializable {
    private List<NoticeInfoTypeBean> content;
    private List<?> notices;

    public List<NoticeInfoTypeBean> getContent() {
        return content;
    }

    public List<?> getNotices() {
        return notices;
    }

    public void setContent(List<NoticeInfoTypeBean> content) {
        this.content = content;
    }

    public void setNotices(List<?> notices) {
        this.notices = notices;
    }
}
