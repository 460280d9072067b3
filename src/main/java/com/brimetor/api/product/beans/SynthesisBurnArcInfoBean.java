package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 合成订单里被销毁的藏品：名称、数量和总数。
 */
public class SynthesisBurnArcInfoBean implements Serializable {

  private String goodsName;

  /**
   * Both counts are int, so a count the response leaves out reads as 0, never null.
   */
  private int goodsNum;

  private int totalNum;

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public int getGoodsNum() {
    return goodsNum;
  }

  public void setGoodsNum(int goodsNum) {
    this.goodsNum = goodsNum;
  }

  public int getTotalNum() {
    return totalNum;
  }

  public void setTotalNum(int totalNum) {
    this.totalNum = totalNum;
  }
}
