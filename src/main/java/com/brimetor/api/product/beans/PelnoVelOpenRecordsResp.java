/*
 * One page of open records as mapped by fastjson: paging counters plus the records on that page as
 * PelnoVelOpenRecordsBean items. The class does no paging arithmetic itself and takes totalPage,
 * totalCount and currPage as sent. Nothing guarantees, for example, that totalPage equals
 * totalCount divided by pageSize rounded up (25 items at a pageSize of 10 would give 3).
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PelnoVelOpenRecordsResp implements Serializable {

    @JSONField(name = "currPage")
    private int currPage;
    @JSONField(name = "hashNext")
    private int hashNext;
    @JSONField(name = "pageSize")
    private int pageSize;
    @JSONField(name = "totalCount")
    private int totalCount;
    @JSONField(name = "totalPage")
    private int totalPage;
    /**
     * Null rather than empty when the key is absent, so iterate only after a null check.
     */
    @JSONField(name = "list")
    private List<PelnoVelOpenRecordsBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getHashNext() {
        return hashNext;
    }

    public List<PelnoVelOpenRecordsBean> getList() {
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

    public void setList(List<PelnoVelOpenRecordsBean> list) {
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
