package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果：置顶的专辑列表和藏品列表。
 */
public class SearchResultResp implements Serializable {

  /**
   * allList and list are filled separately, so either can be null or empty while the other has
   * items.
   */
  private List<SearchMainTopInfoBean> allList;

  private List<SearchProductInfoBean> list;

  public List<SearchMainTopInfoBean> getAllList() {
    return allList;
  }

  public void setAllList(List<SearchMainTopInfoBean> allList) {
    this.allList = allList;
  }

  public List<SearchProductInfoBean> getList() {
    return list;
  }

  public void setList(List<SearchProductInfoBean> list) {
    this.list = list;
  }
}
