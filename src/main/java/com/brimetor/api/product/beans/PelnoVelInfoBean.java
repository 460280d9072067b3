package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 盲盒列表项。
 */
public class PelnoVelInfoBean implements Serializable {

  private String id;

  private String albumId;

  private String albumName;

  private String gId;

  private String name;

  /**
   * label is an int, as in PelnoVelDetailBean, not the String used in ArtProductInfoBean.
   */
  private int label;

  /**
   * This is kept as a long; narrowing it to int would wrap values above 2147483647.
   */
  private long onSaleTime;

  private String coverPic;

  private String thumbPic;

  private String detailsPic;

  private String orderPic;

  private String setUpRouter;

  /**
   * Prices are text. sf reads them as a BigDecimal and gives zero for empty text.
   */
  private String price;

  private String priceCny;

  private int onSale;

  private String rarity;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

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

  /**
   * getgId keeps the lowercase g so the JavaBeans property stays gId.
   */
  public String getgId() {
    return gId;
  }

  public void setgId(String gId) {
    this.gId = gId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getLabel() {
    return label;
  }

  public void setLabel(int label) {
    this.label = label;
  }

  public long getOnSaleTime() {
    return onSaleTime;
  }

  public void setOnSaleTime(long onSaleTime) {
    this.onSaleTime = onSaleTime;
  }

  public String getCoverPic() {
    return coverPic;
  }

  public void setCoverPic(String coverPic) {
    this.coverPic = coverPic;
  }

  public String getThumbPic() {
    return thumbPic;
  }

  public void setThumbPic(String thumbPic) {
    this.thumbPic = thumbPic;
  }

  public String getDetailsPic() {
    return detailsPic;
  }

  public void setDetailsPic(String detailsPic) {
    this.detailsPic = detailsPic;
  }

  public String getOrderPic() {
    return orderPic;
  }

  public void setOrderPic(String orderPic) {
    this.orderPic = orderPic;
  }

  /**
   * getSetUpRouter is the getter for the property setUpRouter despite its name; setSetUpRouter is
   * the setter.
   */
  public String getSetUpRouter() {
    return setUpRouter;
  }

  public void setSetUpRouter(String setUpRouter) {
    this.setUpRouter = setUpRouter;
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

  public int getOnSale() {
    return onSale;
  }

  public void setOnSale(int onSale) {
    this.onSale = onSale;
  }

  public String getRarity() {
    return rarity;
  }

  public void setRarity(String rarity) {
    this.rarity = rarity;
  }
}
