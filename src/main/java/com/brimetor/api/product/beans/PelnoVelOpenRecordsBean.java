/*
 * Mutable fastjson-mapped record of one entry in a list of open records, carrying an id, a
 * timestamp, a status code, a remark, a transaction hash and a user's id and name. It is the
 * element type of PelnoVelOpenRecordsResp.list, and its accessors only read or write their field.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PelnoVelOpenRecordsBean implements Serializable {

    /**
     * Typed as Object, so any JSON value is accepted here and readers must test its runtime type
     * before using it.
     */
    @JSONField(name = "chainType")
    private Object chainType;
    /**
     * id and userId are longs, so identifiers beyond the int range fit; absent keys read as 0.
     */
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "operationTime")
    private long operationTime;
    @JSONField(name = "remark")
    private String remark;
    /**
     * A bare int; no constants or checks here give its values a meaning.
     */
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "transactionHash")
    private String  transactionHash;
    @JSONField(name = "userId")
    private long userId;
    @JSONField(name = "userName")
    private String userName;

    public Object getChainType() {
        return chainType;
    }

    public long getId() {
        return id;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setChainType(Object chainType) {
        this.chainType = chainType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
