/*
 * Holds one advertisement record as a plain mutable bean. Fastjson maps JSON keys to fields
 * through the @JSONField names, and the getters and setters read and write each field with no
 * checks. Being Serializable, an instance can also pass through Java serialization.
 */
package com.brimetor.api.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AdInfoBean implements Serializable {
    /**
     * Keep each JSONField name string equal to its field name when renaming a field, because the string
     * is not updated with it.
     */
    @JSONField(name = "defineUrl")
    private String defineUrl;//自定义链接地址
    @JSONField(name = "defineUrlDesc")
    private String defineUrlDesc;//自定义链接文案说明
    /**
     * Nothing in this class compares startTime with endTime, and a JSON object without either key
     * leaves that field at 0.
     */
    @JSONField(name = "endTime")
    private long endTime;//广告失效日期
    @JSONField(name = "id")
    private long id;//广告id
    /**
     * isOpen is kept as an int, not a boolean, so whatever integer the JSON holds is stored
     * unchanged, and a missing key gives 0.
     */
    @JSONField(name = "isOpen")
    private int isOpen;//开启关闭标记
    @JSONField(name = "jumpType")
    private int jumpType;//跳转类型
    @JSONField(name = "picUrl")
    private String picUrl;//广告图片链接
    /**
     * relationId and id are primitives that stay 0 when absent, so a stored 0 cannot be told apart
     * from a missing value.
     */
    @JSONField(name = "relationId")
    private long relationId;//关联内容id
    @JSONField(name = "startTime")
    private long startTime;//广告生效日期

    public String getDefineUrl() {
        return defineUrl;
    }

    public String getDefineUrlDesc() {
        return defineUrlDesc;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getRelationId() {
        return relationId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDefineUrl(String defineUrl) {
        this.defineUrl = defineUrl;
    }

    public void setDefineUrlDesc(String defineUrlDesc) {
        this.defineUrlDesc = defineUrlDesc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
