/*
 * Holds one page of resale records with its paging counters. It uses the same JSON keys and layout
 * as ResellAlbumInfoResp, but its items are ResellRecordInfoBean.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ResellRecordInfoResp implements Serializable {

  @JSONField(name = "currPage")
  private int currPage;

  /*页面是否有下一页*/
  @JSONField(name = "hashNext")
  private int hashNext;

  /**
   * The list is stored and returned by reference and stays null until set. Its size is not checked
   * against pageSize.
   */
  @JSONField(name = "list")
  private List<ResellRecordInfoBean> list;
  @JSONField(name = "pageSize")
  private int pageSize;
  @JSONField(name = "totalCount")
  private int totalCount;
  /**
   * totalPage is stored as received. For example, totalCount 45 with pageSize 20 would suggest 3
   * pages, but no code here computes or checks that.
   */
  @JSONField(name = "totalPage")
  private int totalPage;

  public int getCurrPage() {
    return currPage;
  }

  public int getHashNext() {
    return hashNext;
  }

  public List<ResellRecordInfoBean> getList() {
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

  public void setList(List<ResellRecordInfoBean> list) {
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
