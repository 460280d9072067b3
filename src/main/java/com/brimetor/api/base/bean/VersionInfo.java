/*
 * Describes an available app version: its version code, update message, download address and an
 * effectiveness flag, all stored as given through plain accessors.
 */
package com.brimetor.api.base.bean;

import java.io.Serializable;

/**
 * 封装版本信息
 */

public class VersionInfo implements Serializable {

    private String verCode; //版本号信息
    private String verUpdate;  //0=>强制更新
    private String updateContent; //升级提示信息
    private String downUrl; //apk下载地址
    private int isEffective;

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVerCode() {
        return verCode;
    }

    public String getVerUpdate() {
        return verUpdate;
    }

    /**
     * Uses "0".equals so that a null verUpdate yields false rather than a NullPointerException;
     * any value other than exactly "0", such as "1" or " 0", counts as not forced.
     */
    public boolean isForcedUpdate() {
        return "0".equals(verUpdate);
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVerUpdate(String verUpdate) {
        this.verUpdate = verUpdate;
    }

}
