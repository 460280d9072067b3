package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 取消寄售返回值。
 */
public class ArtProductCancelBean implements Serializable {

  /**
   * This stays null until a parser or caller sets it.
   */
  private String orderId;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }
}
