package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 订单内藏品编号列表。
 */
public class OrderGoodsNumResp implements Serializable {

  /**
   * The numbers come as text, and the list is null until set.
   */
  private List<String> list;

  public List<String> getList() {
    return list;
  }

  public void setList(List<String> list) {
    this.list = list;
  }
}
