/*
 * Holds one album row from a resale listing, with each field mapped to its JSON key by a fastjson
 * JSONField annotation. The annotated names equal the field names, so the keys stay fixed even if
 * a field or a getter is renamed. Getters and setters pass values through without checks.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 转售专辑列表
 */
public class ResellAlbumInfoBean implements Serializable {

  /**
   * 专辑Id
   */
  @JSONField(name = "albumId")
  private long albumId;
  /**
   * 专辑名称
   */
  @JSONField(name = "albumName")
  private String albumName;
  /**
   * 1-普通专辑  2-NFT专辑  3-盲盒专辑
   */
  @JSONField(name = "albumType")
  private int albumType;
  /**
   * 作者编号
   */
  @JSONField(name = "authorId")
  private int authorId;
  /**
   * 作者名称
   */
  @JSONField(name = "authorName")
  private String authorName;
  /**
   * 1-支持焚烧  0-不支持焚烧
   */
  @JSONField(name = "isBurn")
  private int isBurn;

  /**
   * 1-是否关注  0-未关注
   */
  @JSONField(name = "isFocus")
  private int isFocus;

  /**
   * 发行量(所有数量的和)
   */
  @JSONField(name = "issueNum")
  private int issueNum;

  /**
   * 在售量(所有数量的和)
   */
  @JSONField(name = "onSellNum")
  private int onSellNum;

  /**
   * 价格 单位分
   */
  @JSONField(name = "price")
  private String price;

  /**
   * 专辑稀有度：R，SR，SSR，UR,URPT
   */
  @JSONField(name = "rarity")
  private String rarity;

  /**
   * 已售量（所有数量的和）
   */
  @JSONField(name = "soldNum")
  private int soldNum;
  /**
   * 专辑缩略图地址
   */
  @JSONField(name = "thumbPic")
  private String thumbPic;

  /**
   * albumId is a long here but a String in ResellProductInfoBean and OrderDetailInfoBean, so
   * matching the same album across these beans needs a conversion.
   */
  public long getAlbumId() {
    return albumId;
  }

  public String getAlbumName() {
    return albumName;
  }

  public int getAlbumType() {
    return albumType;
  }

  public int getAuthorId() {
    return authorId;
  }

  public String getAuthorName() {
    return authorName;
  }

  public int getIsBurn() {
    return isBurn;
  }

  public int getIsFocus() {
    return isFocus;
  }

  /**
   * issueNum, onSellNum and soldNum are stored independently. Nothing ties them together; for
   * example, soldNum plus onSellNum is never checked against issueNum.
   */
  public int getIssueNum() {
    return issueNum;
  }

  public int getOnSellNum() {
    return onSellNum;
  }

  /**
   * price is kept as text, so a caller must parse it before comparing or summing. Null means the
   * price was never set.
   */
  public String getPrice() {
    return price;
  }

  /**
   * rarity is free text, and nothing limits it to the values in the note, so an unexpected string
   * passes through unchanged.
   */
  public String getRarity() {
    return rarity;
  }

  public int getSoldNum() {
    return soldNum;
  }

  public String getThumbPic() {
    return thumbPic;
  }

  public void setAlbumId(long albumId) {
    this.albumId = albumId;
  }

  public void setAlbumName(String albumName) {
    this.albumName = albumName;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }

  public void setAuthorId(int authorId) {
    this.authorId = authorId;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public void setIsBurn(int isBurn) {
    this.isBurn = isBurn;
  }

  public void setIsFocus(int isFocus) {
    this.isFocus = isFocus;
  }

  public void setIssueNum(int issueNum) {
    this.issueNum = issueNum;
  }

  public void setOnSellNum(int onSellNum) {
    this.onSellNum = onSellNum;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setRarity(String rarity) {
    this.rarity = rarity;
  }

  public void setSoldNum(int soldNum) {
    this.soldNum = soldNum;
  }

  public void setThumbPic(String thumbPic) {
    this.thumbPic = thumbPic;
  }
}
