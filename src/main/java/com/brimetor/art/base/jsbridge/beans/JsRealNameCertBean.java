/*
 * Serializable holder for a certification id and two URL strings, each null until its setter is
 * called.
 */
package com.brimetor.art.base.jsbridge.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Bridge payload for real-name certification; only gatherFaceUrl carries an explicit name mapping
 * through the JSONField annotation.
 */
public class JsRealNameCertBean implements Serializable {

    private String certifyId;

    private String certifyUrl;

    /**
     * The annotation name matches the getter-derived name, so fastjson reads and writes this field
     * under the key gatherFaceUrl either way.
     */
    @JSONField(name = "gatherFaceUrl")
    private String gatherFaceUrl;


    public String getCertifyId() {
        return certifyId;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public String getGatherFaceUrl() {
        return gatherFaceUrl;
    }


    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }

    public void setGatherFaceUrl(String gatherFaceUrl){
        this.gatherFaceUrl = gatherFaceUrl;
    }
}
