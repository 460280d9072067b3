package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 商品详情图：地址和宽高。
 */
public class GoodsDetailUrlBean implements Serializable {

  private String url;

  /**
   * These are ints, so a ratio needs floats: 1000 / 750 gives 1, while 1000f / 750 gives about
   * 1.33.
   */
  private int width;

  private int height;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }
}
