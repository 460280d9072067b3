/*
 * Carries one banner entry as a mutable bean whose getters and setters store and return each field
 * with no validation or conversion. No field carries a JSON name annotation, so a mapper that goes
 * by accessors uses the names they give, such as pic for getPic and setPic.
 */
package com.brimetor.api.base.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String picMobile;// 图片地址

    private String title;//描述
    /**
     * sortNum is a String, so comparing two banners by it is a text comparison unless it is parsed
     * first; for example "10" sorts before "9".
     */
    private String sortNum;
    /**
     * albumType, contentType and bannerType are primitives that stay 0 when never set.
     */
    private int albumType;
    private String contentId;
    private int contentType;
    private int bannerType;
    private String subtitle;
    private String pic;
    private String url;//外链地址

    public int getAlbumType() {
        return albumType;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getPic() {
        return pic;
    }

    public String getPicMobile() {
        return picMobile;
    }

    public String getSortNum() {
        return sortNum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicMobile(String picMobile) {
        this.picMobile = picMobile;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
