/*
 * Holds one entry of an item's resale history, mapping each field to its JSON key with fastjson
 * JSONField annotations. Every accessor passes values through unchanged.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 转售记录列表
 */
public class ResellRecordInfoBean implements Serializable {

  /**
   * 0:项目方 1:用户 2:线上回璃 (线下项目显示用户则返回0)
   */
  @JSONField(name = "chainType")
  private int chainType;
  /**
   * id and userId are ints here, so values above 2147483647 do not fit.
   */
  @JSONField(name = "id")
  private int id;
  /**
   * 操作时间
   */
  @JSONField(name = "operationTime")
  private long operationTime;
  /**
   * 备注 爱心 或 弹幕
   */
  @JSONField(name = "remark")
  private String remark;
  /**
   * 状态 0:发行, 1:购买，2,寄售，3,立即购买, 4:完成, 5取消 -1 下架 -2焚烧
   */
  @JSONField(name = "status")
  private int status;
  /**
   * 区块链地址
   */
  @JSONField(name = "transactionHash")
  private String transactionHash;
  /**
   * 用户编号
   */
  @JSONField(name = "userId")
  private int userId;
  /**
   * 用户名称
   */
  @JSONField(name = "userName")
  private String userName;

  public int getChainType() {
    return chainType;
  }

  public int getId() {
    return id;
  }

  /**
   * operationTime is a long, returned exactly as set, so turning it into a date is up to the
   * caller.
   */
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

  public int getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public void setChainType(int chainType) {
    this.chainType = chainType;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setOperationTime(long operationTime) {
    this.operationTime = operationTime;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Any int is accepted, including the negative codes in the note. An unset status reads 0, the
   * same as the first listed code, so an absent status looks like an explicit 0. chainType behaves
   * the same way.
   */
  public void setStatus(int status) {
    this.status = status;
  }

  public void setTransactionHash(String transactionHash) {
    this.transactionHash = transactionHash;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
