/*
 * Carries an order id, a pay channel and an orderStr of a type T that the caller chooses. Java
 * serialization of this object also needs the T value it holds to be Serializable.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

public class OrderPrePayResp<T> implements Serializable {


  private String orderId;

  private T orderStr;

  private int payChannel;





  public String getOrderId() {
    return orderId;
  }

  public T getOrderStr() {
    return orderStr;
  }

  public int getPayChannel() {
    return payChannel;
  }



  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderStr(T orderStr) {
    this.orderStr = orderStr;
  }

  public void setPayChannel(int payChannel) {
    this.payChannel = payChannel;
  }
}
