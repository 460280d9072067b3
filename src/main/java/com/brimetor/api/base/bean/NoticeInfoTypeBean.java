/*
 * Holds one notice category entry, the element type of NoticeInfoNewBean's content list, with
 * plain getters and setters that store values unchanged.
 */
package com.brimetor.api.base.bean;

import java.io.Serializable;

public class NoticeInfoTypeBean implements Serializable {
    private String backColor;
    private int contentType;
    private String title;
    private int unReadNum;
    private String url;
    /**
     * The accessors keep the lower-case m right after get and set to match this field's name, and
     * tools that derive property names from accessors depend on that spelling.
     */
    private String mPic;//图片地址

    public String getBackColor() {
        return backColor;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUrl() {
        return url;
    }

    public String getmPic() {
        return mPic;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmPic(String mPic) {
        this.mPic = mPic;
    }
}
