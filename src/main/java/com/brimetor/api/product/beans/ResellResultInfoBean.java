package com.brimetor.api.product.beans;

import java.io.Serializable;

/**
 * 寄售上架返回值：生成的寄售订单号。
 */
public class ResellResultInfoBean implements Serializable {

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
