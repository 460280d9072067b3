/*
 * Holds the details of a single order as mutable properties, covering the goods, the activity, the
 * blind box, the owner, the delivery address, payment and sharing state. Every getter returns its
 * field as stored, and every setter overwrites it with no checks or conversion, so the bean
 * carries values between producer and reader without enforcing any rule. Fields that are never set
 * keep Java defaults: null for each String and for the list, and 0 for each int and long.
 * OrderListResp carries a list of these beans.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable covers the whole object only if the burnList elements are Serializable too, because
 * standard Java serialization throws NotSerializableException on the first element that is not.
 */
public class OrderDetailInfoBean implements Serializable {

  private String          activityId;

  private String          activityInfo;

  private String          activityName;

  private String          activityPic;

  private String          albumId;

  private int             albumType;

  /**
   * The amount is kept as text, not as a number, so any sum or comparison needs the caller to
   * parse it first. An unset amount is null, not zero.
   */
  private String          amount;

  private String          blindId;

  private String          blindName;

  private int             blindNum;

  /**
   * The setter stores the caller's list itself, not a copy, and the getter hands back that same
   * list. Adding or removing elements through either reference changes what this bean holds.
   */
  private ArrayList<SynthesisBurnArcInfoBean> burnList;

  private String          cardId;

  private String          details;

  private int             diamondType;

  private String          errMsg;

  private String          goodsId;

  private String          goodsName;

  private int             goodsNum;

  private int             isEntity;

  private int             isNative;

  private int             maxBuyCount;

  private String          orderId;

  private int             orderType;

  private String          origin;

  private String          ownerAvatar;

  /**
   * ownerId is an int, while the other ids in this bean, such as orderId, goodsId and albumId, are
   * Strings, so comparing them needs a conversion.
   */
  private int             ownerId;

  private String          ownerName;

  private int             payChannel;

  private String          receiveAddress;

  private String          receiveCity;

  private String          receiveMobile;

  private String          receiveName;

  /**
   * The value stays as it was set, because nothing here counts it down. A reader showing the time
   * left must subtract the time since it was set: 300 set 20 seconds ago leaves 280.
   */
  private long            remainTime;     //剩余支付时间，秒

  /**
   * An unset settlementType reads 0, the same as the first code in the note, so an explicit 0 and
   * a value that was never set cannot be told apart.
   */
  private int             settlementType; //0-通行积分  1-购物积分

  private String          shareOrder;

  private int             shareStatus;

  /**
   * An unset status reads 0, which is outside the codes in the note. Code that maps status to a
   * label therefore meets 0 for any order whose status was never filled.
   */
  private int             status;         //1：待付款，2：待发货，3：待收货已发货，4：待拍摄，5：待合成，6：已完成，7：已取消

  private int             targetType;

  private String          thumbPic;

  /**
   * Kept as a long, like remainTime, so values above the int limit of 2147483647 still fit.
   */
  private long            time;           //订单生成时间

  /**
   * totalNum is a String, while goodsNum, blindNum and maxBuyCount are ints, so this count must be
   * parsed before any arithmetic with them.
   */
  private String          totalNum;       //发行

  private int             type;

  private int             vFlag;

  public String getActivityId() {
    return activityId;
  }

  public String getActivityInfo() {
    return activityInfo;
  }

  public String getActivityName() {
    return activityName;
  }

  public String getActivityPic() {
    return activityPic;
  }

  public String getAlbumId() {
    return albumId;
  }

  public int getAlbumType() {
    return albumType;
  }

  public String getAmount() {
    return amount;
  }

  public String getBlindId() {
    return blindId;
  }

  public String getBlindName() {
    return blindName;
  }

  public int getBlindNum() {
    return blindNum;
  }

  public ArrayList<SynthesisBurnArcInfoBean> getBurnList() {
    return burnList;
  }

  public String getCardId() {
    return cardId;
  }

  public String getDetails() {
    return details;
  }

  public int getDiamondType() {
    return diamondType;
  }

  public String getErrMsg() {
    return errMsg;
  }

  public String getGoodsId() {
    return goodsId;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public int getGoodsNum() {
    return goodsNum;
  }

  public int getIsEntity() {
    return isEntity;
  }

  public int getIsNative() {
    return isNative;
  }

  public int getMaxBuyCount() {
    return maxBuyCount;
  }

  public String getOrderId() {
    return orderId;
  }

  public int getOrderType() {
    return orderType;
  }

  public String getOrigin() {
    return origin;
  }

  public String getOwnerAvatar() {
    return ownerAvatar;
  }

  public int getOwnerId() {
    return ownerId;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public int getPayChannel() {
    return payChannel;
  }

  public String getReceiveAddress() {
    return receiveAddress;
  }

  public String getReceiveCity() {
    return receiveCity;
  }

  public String getReceiveMobile() {
    return receiveMobile;
  }

  public String getReceiveName() {
    return receiveName;
  }

  public long getRemainTime() {
    return remainTime;
  }

  public int getSettlementType() {
    return settlementType;
  }

  public String getShareOrder() {
    return shareOrder;
  }

  public int getShareStatus() {
    return shareStatus;
  }

  public int getStatus() {
    return status;
  }

  public int getTargetType() {
    return targetType;
  }

  public String getThumbPic() {
    return thumbPic;
  }

  public long getTime() {
    return time;
  }

  public String getTotalNum() {
    return totalNum;
  }

  public int getType() {
    return type;
  }

  /**
   * The lowercase v after get and set keeps the JavaBeans property name vFlag. Renaming the
   * accessor to getVFlag would make introspection report VFlag and could change the key that a
   * bean-based mapper uses.
   */
  public int getvFlag() {
    return vFlag;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setActivityInfo(String activityInfo) {
    this.activityInfo = activityInfo;
  }

  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  public void setActivityPic(String activityPic) {
    this.activityPic = activityPic;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setBlindId(String blindId) {
    this.blindId = blindId;
  }

  public void setBlindName(String blindName) {
    this.blindName = blindName;
  }

  public void setBlindNum(int blindNum) {
    this.blindNum = blindNum;
  }

  public void setBurnList(ArrayList<SynthesisBurnArcInfoBean> burnList) {
    this.burnList = burnList;
  }

  public void setCardId(String cardId) {
    this.cardId = cardId;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public void setDiamondType(int diamondType) {
    this.diamondType = diamondType;
  }

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public void setGoodsNum(int goodsNum) {
    this.goodsNum = goodsNum;
  }

  public void setIsEntity(int isEntity) {
    this.isEntity = isEntity;
  }

  public void setIsNative(int isNative) {
    this.isNative = isNative;
  }

  public void setMaxBuyCount(int maxBuyCount) {
    this.maxBuyCount = maxBuyCount;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setOwnerAvatar(String ownerAvatar) {
    this.ownerAvatar = ownerAvatar;
  }

  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  public void setOwnerName(String ownerName) {
    this.ownerName = ownerName;
  }

  public void setPayChannel(int payChannel) {
    this.payChannel = payChannel;
  }

  public void setReceiveAddress(String receiveAddress) {
    this.receiveAddress = receiveAddress;
  }

  public void setReceiveCity(String receiveCity) {
    this.receiveCity = receiveCity;
  }

  public void setReceiveMobile(String receiveMobile) {
    this.receiveMobile = receiveMobile;
  }

  public void setReceiveName(String receiveName) {
    this.receiveName = receiveName;
  }

  public void setRemainTime(long remainTime) {
    this.remainTime = remainTime;
  }

  public void setSettlementType(int settlementType) {
    this.settlementType = settlementType;
  }

  public void setShareOrder(String shareOrder) {
    this.shareOrder = shareOrder;
  }

  public void setShareStatus(int shareStatus) {
    this.shareStatus = shareStatus;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTargetType(int targetType) {
    this.targetType = targetType;
  }

  public void setThumbPic(String thumbPic) {
    this.thumbPic = thumbPic;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setTotalNum(String totalNum) {
    this.totalNum = totalNum;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setvFlag(int vFlag) {
    this.vFlag = vFlag;
  }
}
