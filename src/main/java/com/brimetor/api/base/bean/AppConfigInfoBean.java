package com.brimetor.api.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The app configuration the server sends at start-up (getAppConfig); ShareConfig keeps it for the
 * screens.
 */
public class AppConfigInfoBean implements Serializable {
    /**
     * Each JSONField name fixes the JSON key, so renaming a Java field does not change the key
     * fastjson reads.
     */
    @JSONField(name = "addressUrl")
    private String addressUrl;//省市区地址数据（JSON 文件）地址
    /**
     * The flags are ints. A key missing from the reply leaves them at 0, which is not the 1 the
     * notes treat as on.
     */
    @JSONField(name = "maintainFlag")
    private int maintainFlag;//系统维护标记：1 维护中
    /**
     * shareUrl and customerServiceUrl are separate keys. Either stays null when the reply leaves
     * it out.
     */
    @JSONField(name = "shareUrl")
    private String shareUrl;//分享/下载页地址，也是客服联系方式
    @JSONField(name = "customerServiceUrl")
    private String customerServiceUrl;//客服地址
    @JSONField(name = "captchaUrl")
    private String captchaUrl;//图形验证页地址
    @JSONField(name = "captchaFlag")
    private int captchaFlag;//登录图形验证开关：1 开启
    @JSONField(name = "bindTips")
    private String bindTips;//实名绑卡提示文案
    @JSONField(name = "resellHeaderFlag")
    private int resellHeaderFlag;//转售列表头部开关：1 显示
    @JSONField(name = "shareFlag")
    private int shareFlag;//分享开关：1 开启

    public String getAddressUrl() {
        return addressUrl;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    public int getMaintainFlag() {
        return maintainFlag;
    }

    public void setMaintainFlag(int maintainFlag) {
        this.maintainFlag = maintainFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public int getCaptchaFlag() {
        return captchaFlag;
    }

    public void setCaptchaFlag(int captchaFlag) {
        this.captchaFlag = captchaFlag;
    }

    public String getBindTips() {
        return bindTips;
    }

    public void setBindTips(String bindTips) {
        this.bindTips = bindTips;
    }

    public int getResellHeaderFlag() {
        return resellHeaderFlag;
    }

    public void setResellHeaderFlag(int resellHeaderFlag) {
        this.resellHeaderFlag = resellHeaderFlag;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }
}
