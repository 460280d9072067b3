package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 藏品（专辑、商品、盲盒）列表项；字段名与接口返回的键同名。
 */
public class ArtProductInfoBean implements Serializable {

  private String albumId;

  private String albumName;

  private int albumType;

  private String authorHeadImage;

  private String authorId;

  private String authorName;

  private String coverPic;

  private String detailsPic;

  private String id;

  private int issueNum;

  /**
   * label is a String here but an int in PelnoVelDetailBean and PelnoVelInfoBean, so moving it
   * between them needs a conversion.
   */
  private String label;

  private String name;

  /**
   * num is text, so any leading zeros in it are kept.
   */
  private String num;

  private int onSale;

  /**
   * This is kept as a long; narrowing it to int would wrap any value above 2147483647.
   */
  private long onSaleTime;

  private String origin;

  /**
   * price and priceCny are text. sf gives exact sums and reads empty or unparsable text as zero.
   */
  private String price;

  private String priceCny;

  private String priceUnit;

  private String rarity;

  private int sellLimit;

  private String synthesis;

  private String thumbPic;

  private String tokenId;

  /**
   * Unlike in ArtProductDetailBean, the g fields here are private, so both Kotlin and Java go
   * through the accessors.
   */
  private String gId;

  private String gIdentifier;

  /**
   * gIssueNum is an int while gNum is text; they come from separate keys.
   */
  private int gIssueNum;

  private String gName;

  private String gNum;

  private int gType;

  private int vFlag;

  public String getAlbumId() {
    return albumId;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
  }

  public String getAlbumName() {
    return albumName;
  }

  public void setAlbumName(String albumName) {
    this.albumName = albumName;
  }

  public int getAlbumType() {
    return albumType;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }

  public String getAuthorHeadImage() {
    return authorHeadImage;
  }

  public void setAuthorHeadImage(String authorHeadImage) {
    this.authorHeadImage = authorHeadImage;
  }

  public String getAuthorId() {
    return authorId;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  public String getAuthorName() {
    return authorName;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public String getCoverPic() {
    return coverPic;
  }

  public void setCoverPic(String coverPic) {
    this.coverPic = coverPic;
  }

  public String getDetailsPic() {
    return detailsPic;
  }

  public void setDetailsPic(String detailsPic) {
    this.detailsPic = detailsPic;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getIssueNum() {
    return issueNum;
  }

  public void setIssueNum(int issueNum) {
    this.issueNum = issueNum;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getNum() {
    return num;
  }

  public void setNum(String num) {
    this.num = num;
  }

  public int getOnSale() {
    return onSale;
  }

  public void setOnSale(int onSale) {
    this.onSale = onSale;
  }

  public long getOnSaleTime() {
    return onSaleTime;
  }

  public void setOnSaleTime(long onSaleTime) {
    this.onSaleTime = onSaleTime;
  }

  public String getOrigin() {
    return origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getPriceCny() {
    return priceCny;
  }

  public void setPriceCny(String priceCny) {
    this.priceCny = priceCny;
  }

  public String getPriceUnit() {
    return priceUnit;
  }

  public void setPriceUnit(String priceUnit) {
    this.priceUnit = priceUnit;
  }

  public String getRarity() {
    return rarity;
  }

  public void setRarity(String rarity) {
    this.rarity = rarity;
  }

  public int getSellLimit() {
    return sellLimit;
  }

  public void setSellLimit(int sellLimit) {
    this.sellLimit = sellLimit;
  }

  public String getSynthesis() {
    return synthesis;
  }

  public void setSynthesis(String synthesis) {
    this.synthesis = synthesis;
  }

  public String getThumbPic() {
    return thumbPic;
  }

  public void setThumbPic(String thumbPic) {
    this.thumbPic = thumbPic;
  }

  public String getTokenId() {
    return tokenId;
  }

  public void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }

  /**
   * Keep the lowercase letter after get and set. JavaBeans maps getgId to the property gId, but
   * getGId to GId.
   */
  public String getgId() {
    return gId;
  }

  public void setgId(String gId) {
    this.gId = gId;
  }

  public String getgIdentifier() {
    return gIdentifier;
  }

  public void setgIdentifier(String gIdentifier) {
    this.gIdentifier = gIdentifier;
  }

  public int getgIssueNum() {
    return gIssueNum;
  }

  public void setgIssueNum(int gIssueNum) {
    this.gIssueNum = gIssueNum;
  }

  public String getgName() {
    return gName;
  }

  public void setgName(String gName) {
    this.gName = gName;
  }

  public String getgNum() {
    return gNum;
  }

  public void setgNum(String gNum) {
    this.gNum = gNum;
  }

  public int getgType() {
    return gType;
  }

  public void setgType(int gType) {
    this.gType = gType;
  }

  /**
   * getvFlag follows the same rule and gives the property vFlag.
   */
  public int getvFlag() {
    return vFlag;
  }

  public void setvFlag(int vFlag) {
    this.vFlag = vFlag;
  }
}
