/*
 * Holds one page of resale albums with its paging counters, each field bound to its JSON key by a
 * fastjson JSONField annotation.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ResellAlbumInfoResp implements Serializable {

  @JSONField(name = "currPage")
  private int currPage;

  /*页面是否有下一页*/
  @JSONField(name = "hashNext")
  private int hashNext;

  /**
   * The list stays null until set, and nothing checks its size against pageSize or totalCount.
   */
  @JSONField(name = "list")
  private List<ResellAlbumInfoBean> list;
  @JSONField(name = "pageSize")
  private int pageSize;
  @JSONField(name = "totalCount")
  private int totalCount;
  /**
   * The blank line below does not detach this annotation, so it still applies to totalPage. No
   * code derives totalPage from totalCount and pageSize, where 45 items at 20 per page would give
   * 3.
   */
  @JSONField(name = "totalPage")

  private int totalPage;

  public int getCurrPage() {
    return currPage;
  }

  public int getHashNext() {
    return hashNext;
  }

  public List<ResellAlbumInfoBean> getList() {
    return list;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public void setCurrPage(int currPage) {
    this.currPage = currPage;
  }

  public void setHashNext(int hashNext) {
    this.hashNext = hashNext;
  }

  public void setList(List<ResellAlbumInfoBean> list) {
    this.list = list;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }
}
