package com.brimetor.api.product.beans;

import e.b.b.h.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as ResellAlbumInfoResp, but the list holds transfer records.
 */
public class ResellRecordInfoResp implements Serializable {

  @b_2(name = "currPage")
  private int currPage;

  /*页面是否有下一页*/
  @b_2(name = "hashNext")
  private int hashNext;

  @b_2(name = "list")
  private List<ResellRecordInfoBean> list;
  @b_2(name = "pageSize")
  private int pageSize;
  @b_2(name = "totalCount")
  private int totalCount;
  @b_2(name = "totalPage")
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
