package com.syrovio.netmodule.bean;

import java.io.Serializable;

/**
 * 加密数据包装类
 */
public class EncryptDataBean implements Serializable {

    private String encryptKey;//密文密钥
    private String encryptData;//加密后的数据

    /**
     * The no-arg constructor and setters let field-based deserializers fill the bean. Either field
     * may stay null.
     */
    public EncryptDataBean() {
    }

    public String getEncryptData() {
        return encryptData;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public EncryptDataBean(String encryptKey, String encryptData) {
        this.encryptKey = encryptKey;
        this.encryptData = encryptData;
    }
}
