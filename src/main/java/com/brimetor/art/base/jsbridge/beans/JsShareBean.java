package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

/**
 * What the H5 page shares: type 0 WeChat friend, 1 Moments, 2 save the picture; title, text, link and a Base64 picture.
 */
public class JsShareBean implements Serializable {

    /**
     * 0, the int default, is also the WeChat friend share, so a message without a type reads as
     * one.
     */
    private int type;

    private String title;

    private String content;

    private String url;

    /**
     * The picture as Base64 text, not a url; decode it before saving or sharing.
     */
    private String base64Img;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBase64Img() {
        return base64Img;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }
}
