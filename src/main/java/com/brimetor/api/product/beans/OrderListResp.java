/*
 * Wraps one page of orders as an ArrayList of OrderDetailInfoBean plus an int hashNext flag. The
 * list is stored and returned by reference and stays null until set.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListResp implements Serializable {

  private int                       hashNext;

  private ArrayList<OrderDetailInfoBean> list;

  public int getHashNext() {
    return hashNext;
  }

  public ArrayList<OrderDetailInfoBean> getList() {
    return list;
  }

  public void setHashNext(int hashNext) {
    this.hashNext = hashNext;
  }

  public void setList(ArrayList<OrderDetailInfoBean> list) {
    this.list = list;
  }
}
