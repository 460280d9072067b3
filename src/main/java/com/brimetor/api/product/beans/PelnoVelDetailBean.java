package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 盲盒详情：售卖信息和可开出的藏品列表。
 */
public class PelnoVelDetailBean implements Serializable {

  private String id;

  /**
   * gId is private, so callers use getgId, which JavaBeans maps to the property gId.
   */
  private String gId;

  private String name;

  /**
   * label is an int here but a String in ArtProductInfoBean.
   */
  private int label;

  private int onSale;

  private int isEntity;

  private int resell;

  private int buyBlindCount;

  private String detailsPic;

  /**
   * price is text while onePrice, maxPrice and minPrice are doubles. A double cannot hold 0.1
   * exactly, so compare prices through sf.
   */
  private String price;

  private double onePrice;

  private double maxPrice;

  private double minPrice;

  private String albumId;

  private String albumName;

  /**
   * This list is null until set, so check it before iterating.
   */
  private List<ListDTO> list;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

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

  public int getOnSale() {
    return onSale;
  }

  public void setOnSale(int onSale) {
    this.onSale = onSale;
  }

  public int getIsEntity() {
    return isEntity;
  }

  public void setIsEntity(int isEntity) {
    this.isEntity = isEntity;
  }

  public int getResell() {
    return resell;
  }

  public void setResell(int resell) {
    this.resell = resell;
  }

  public int getBuyBlindCount() {
    return buyBlindCount;
  }

  public void setBuyBlindCount(int buyBlindCount) {
    this.buyBlindCount = buyBlindCount;
  }

  public String getDetailsPic() {
    return detailsPic;
  }

  public void setDetailsPic(String detailsPic) {
    this.detailsPic = detailsPic;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public double getOnePrice() {
    return onePrice;
  }

  public void setOnePrice(double onePrice) {
    this.onePrice = onePrice;
  }

  public double getMaxPrice() {
    return maxPrice;
  }

  public void setMaxPrice(double maxPrice) {
    this.maxPrice = maxPrice;
  }

  public double getMinPrice() {
    return minPrice;
  }

  public void setMinPrice(double minPrice) {
    this.minPrice = minPrice;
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

  public List<ListDTO> getList() {
    return list;
  }

  public void setList(List<ListDTO> list) {
    this.list = list;
  }

  /**
   * 盲盒可开出的一种藏品及其概率。
   */
  public static class ListDTO implements Serializable {

    private String name;

    private String pic;

    /**
     * price and displayPrice are separate keys, and this class derives neither from the other.
     */
    private String price;

    private String displayPrice;

    private String rarity;

    /**
     * probability is an int and percentage is text. Nothing here computes one from the other, so
     * they can disagree.
     */
    private int probability;

    private String percentage;

    /**
     * issueNum reads 0 when not set.
     */
    private int issueNum;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getPic() {
      return pic;
    }

    public void setPic(String pic) {
      this.pic = pic;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getDisplayPrice() {
      return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
      this.displayPrice = displayPrice;
    }

    public String getRarity() {
      return rarity;
    }

    public void setRarity(String rarity) {
      this.rarity = rarity;
    }

    public int getProbability() {
      return probability;
    }

    public void setProbability(int probability) {
      this.probability = probability;
    }

    public String getPercentage() {
      return percentage;
    }

    public void setPercentage(String percentage) {
      this.percentage = percentage;
    }

    public int getIssueNum() {
      return issueNum;
    }

    public void setIssueNum(int issueNum) {
      this.issueNum = issueNum;
    }
  }
}
