/*
 * Holds one item offered for resale as plain mutable properties. It combines album data, author
 * data, the item's identity, price fields, and the gId, gName, gNum and gType fields. Every getter
 * returns its field, and every setter overwrites it without checks. Strings read null and numbers
 * read 0 until set.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 待转售专辑列表返回值
 */
public class ResellProductInfoBean implements Serializable {

  /**
   * albumId and authorId are Strings here, whereas ResellAlbumInfoBean holds them as a long and an
   * int.
   */
  private String albumId;

  private String albumName;

  /*1-普通专辑，2-NFT专辑，3-盲盒专辑*/
  private int albumType;

  private String authorHeadImage;

  private String authorId;

  private String authorName;

  /*专辑封面*/
  private String coverPic;

  /*盲盒或NFT主键Id*/
  private String id;

  /*总发行数量*/
  private int issueNum;

  private String label;

  private String name;

  /**
   * num and gNum are Strings, while issueNum and sellLimit are ints, so any arithmetic mixing them
   * needs parsing first.
   */
  private String num;

  /*是否上架*/
  private int onSale;

  /*盲盒来源：1-联盟，2-合作商，3-优选厂商*/
  private String origin;

  /*回璃积分*/
  private String price;

  /*回璃积分 （已经除以100）*/
  private String priceCny;

  /*回璃币单位，CNY(rmb在该页面显示品牌通用积分)，*/
  private String priceUnit;

  /*稀有度：R，SR，SSR，UR,URPT*/
  private String rarity;

  /*购买上限*/
  private int sellLimit;

  /*CANN(rmb在该页面显示为品牌通用积分，如需展示个人积分100:1,需另行处理)*/
  private String synthesis;

  /*专辑封面*/
  private String thumbPic;

  /*NFT唯一Id，originId@NumberId*/
  private String tokenId;

  /*探索者Id*/
  private String gId;

  private String gName;

  private String gNum;

  private int gType;

  private int vFlag;

  public String getAlbumId() {
    return albumId;
  }

  public String getAlbumName() {
    return albumName;
  }

  public int getAlbumType() {
    return albumType;
  }

  public String getAuthorHeadImage() {
    return authorHeadImage;
  }

  public String getAuthorId() {
    return authorId;
  }

  public String getAuthorName() {
    return authorName;
  }

  public String getCoverPic() {
    return coverPic;
  }

  public String getId() {
    return id;
  }

  public int getIssueNum() {
    return issueNum;
  }

  public String getLabel() {
    return label;
  }

  public String getName() {
    return name;
  }

  public String getNum() {
    return num;
  }

  /**
   * onSale is an int rather than a boolean, and a bean where it was never set reads 0.
   */
  public int getOnSale() {
    return onSale;
  }

  public String getOrigin() {
    return origin;
  }

  public String getPrice() {
    return price;
  }

  public String getPriceCny() {
    return priceCny;
  }

  public String getPriceUnit() {
    return priceUnit;
  }

  public String getRarity() {
    return rarity;
  }

  /**
   * sellLimit reads 0 when never set and accepts any int, negatives included.
   */
  public int getSellLimit() {
    return sellLimit;
  }

  public String getSynthesis() {
    return synthesis;
  }

  public String getThumbPic() {
    return thumbPic;
  }

  public String getTokenId() {
    return tokenId;
  }

  /**
   * The lowercase g and v after get and set keep the JavaBeans property names gId, gName, gNum,
   * gType and vFlag. Capitalising them, as in getGId, would make introspection report GId instead.
   */
  public String getgId() {
    return gId;
  }

  public String getgName() {
    return gName;
  }

  public String getgNum() {
    return gNum;
  }

  public int getgType() {
    return gType;
  }

  public int getvFlag() {
    return vFlag;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
  }

  public void setAlbumName(String albumName) {
    this.albumName = albumName;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }

  public void setAuthorHeadImage(String authorHeadImage) {
    this.authorHeadImage = authorHeadImage;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public void setCoverPic(String coverPic) {
    this.coverPic = coverPic;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIssueNum(int issueNum) {
    this.issueNum = issueNum;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNum(String num) {
    this.num = num;
  }

  public void setOnSale(int onSale) {
    this.onSale = onSale;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  /**
   * priceCny is stored independently of price. No code here divides price by 100 or otherwise
   * derives one from the other, so the two agree only if the producer sets both from matching
   * data, for example price "1500" beside priceCny "15.00".
   */
  public void setPriceCny(String priceCny) {
    this.priceCny = priceCny;
  }

  public void setPriceUnit(String priceUnit) {
    this.priceUnit = priceUnit;
  }

  public void setRarity(String rarity) {
    this.rarity = rarity;
  }

  public void setSellLimit(int sellLimit) {
    this.sellLimit = sellLimit;
  }

  /**
   * synthesis is plain text like priceUnit, and neither value is checked against the units named
   * in the notes.
   */
  public void setSynthesis(String synthesis) {
    this.synthesis = synthesis;
  }

  public void setThumbPic(String thumbPic) {
    this.thumbPic = thumbPic;
  }

  /**
   * tokenId is stored whole, and nothing splits it into the parts the note describes, so a caller
   * that needs one part must parse the string.
   */
  public void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }

  public void setgId(String gId) {
    this.gId = gId;
  }

  public void setgName(String gName) {
    this.gName = gName;
  }

  public void setgNum(String gNum) {
    this.gNum = gNum;
  }

  public void setgType(int gType) {
    this.gType = gType;
  }

  public void setvFlag(int vFlag) {
    this.vFlag = vFlag;
  }
}
