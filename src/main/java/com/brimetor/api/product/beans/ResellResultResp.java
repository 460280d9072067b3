package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 寄售市场分页结果：本页藏品和是否还有下一页。
 */
public class ResellResultResp implements Serializable {

  private List<ResellProductInfoBean> list;

  /**
   * This is 0 until set. The field and accessor names fix the key a bean-style parser reads.
   */
  private int hashNext;

  public List<ResellProductInfoBean> getList() {
    return list;
  }

  public void setList(List<ResellProductInfoBean> list) {
    this.list = list;
  }

  public int getHashNext() {
    return hashNext;
  }

  public void setHashNext(int hashNext) {
    this.hashNext = hashNext;
  }
}
