package com.brimetor.art.product.beans;

import java.io.Serializable;

/**
 * 详情图（JSON 字符串里的一张图）：地址、类型、宽高和大小。
 */
public class PictureDetailInfoBean implements Serializable {

  /**
   * Field names match the picture JSON keys. Missing ints stay 0 and missing strings stay null.
   */
  private String url;

  private String type;

  private int width;

  private int height;

  private int size;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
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

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }
}
