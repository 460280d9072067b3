/*
 * Describes one payment channel as mutable properties: its code, whether it is open, balances, and
 * the current and former fee amounts. All amounts are Strings, so any arithmetic is left to
 * callers, and no field is validated or derived from another.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 支付渠道详情
 */
public class PayChannelInfoBean implements Serializable {

  private String balance;  //  钱包余额

  private String cardId; //银行卡Id

  private String chainFee; //区块链手续费 已乘100

  private String desc; //描述

  /**
   * Neither constructor sets the discount times, so a bean built here reads 0 for both, not the -1
   * the notes use for no discount window. Only a setter or a deserializer puts -1 in.
   */
  private long discountEndTime;//活动价截止时间(-1:表示没有活动时间



  private long discountStartTime; //活动开始价格时间(-1:表示没有活动时间)

  /**
   * oldChainFee and oldPlatformPoundage sit beside chainFee and platformPoundage with no link
   * between them in code. A reader comparing an old fee with a new one must parse both strings.
   */
  private String oldChainFee;//原手续费

  private String oldPlatformPoundage;//原平台手续费

  private int openStatus;//是否开通(0-开通  1-开通不可用  2-没有开通)

  private int payChannel; //1=默认 21=银行卡 22=微信 23=支付宝 24=区块链

  private String payFee; //支付金额   已乘100

  private String platformPoundage; //平台手续费  已乘100

  private String thirdFee;//三方手续费  已乘100

  private String thirdFeeConst;//三方固定手续费  已乘100

  private String walletName; //钱包唯一标识


  /**
   * Declaring the int constructor removes Java's implicit no-arg constructor, so this explicit
   * empty one is what lets reflection-based deserializers create the bean.
   */
  public PayChannelInfoBean() {
  }

  /**
   * Sets only payChannel. Every other field keeps its default, null for Strings and 0 for numbers,
   * so openStatus reads 0 until it is set.
   */
  public PayChannelInfoBean(int payChannel) {
    this.payChannel = payChannel;
  }

  public String getBalance() {
    return balance;
  }

  public String getCardId() {
    return cardId;
  }

  public String getChainFee() {
    return chainFee;
  }

  public String getDesc() {
    return desc;
  }

  public long getDiscountEndTime() {
    return discountEndTime;
  }

  public long getDiscountStartTime() {
    return discountStartTime;
  }

  public String getOldChainFee() {
    return oldChainFee;
  }

  public String getOldPlatformPoundage() {
    return oldPlatformPoundage;
  }

  public int getOpenStatus() {
    return openStatus;
  }

  public int getPayChannel() {
    return payChannel;
  }

  public String getPayFee() {
    return payFee;
  }

  public String getPlatformPoundage() {
    return platformPoundage;
  }

  public String getThirdFee() {
    return thirdFee;
  }

  public String getThirdFeeConst() {
    return thirdFeeConst;
  }

  public String getWalletName() {
    return walletName;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public void setCardId(String cardId) {
    this.cardId = cardId;
  }

  public void setChainFee(String chainFee) {
    this.chainFee = chainFee;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDiscountEndTime(long discountEndTime) {
    this.discountEndTime = discountEndTime;
  }

  public void setDiscountStartTime(long discountStartTime) {
    this.discountStartTime = discountStartTime;
  }

  public void setOldChainFee(String oldChainFee) {
    this.oldChainFee = oldChainFee;
  }

  public void setOldPlatformPoundage(String oldPlatformPoundage) {
    this.oldPlatformPoundage = oldPlatformPoundage;
  }

  public void setOpenStatus(int openStatus) {
    this.openStatus = openStatus;
  }

  public void setPayChannel(int payChannel) {
    this.payChannel = payChannel;
  }

  public void setPayFee(String payFee) {
    this.payFee = payFee;
  }

  public void setPlatformPoundage(String platformPoundage) {
    this.platformPoundage = platformPoundage;
  }

  public void setThirdFee(String thirdFee) {
    this.thirdFee = thirdFee;
  }

  public void setThirdFeeConst(String thirdFeeConst) {
    this.thirdFeeConst = thirdFeeConst;
  }

  public void setWalletName(String walletName) {
    this.walletName = walletName;
  }
}
