package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 藏品分页列表返回值：本页数据和是否还有下一页。
 */
public class ArtProductResultResp implements Serializable {

  private ArrayList<ArtProductInfoBean> list;

  /**
   * This is 0 until set. The field and accessor names fix the key a bean-style parser reads.
   */
  private int hashNext;

  public ArrayList<ArtProductInfoBean> getList() {
    return list;
  }

  public void setList(ArrayList<ArtProductInfoBean> list) {
    this.list = list;
  }

  public int getHashNext() {
    return hashNext;
  }

  public void setHashNext(int hashNext) {
    this.hashNext = hashNext;
  }
}
