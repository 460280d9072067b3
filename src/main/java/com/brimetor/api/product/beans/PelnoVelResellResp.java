/*
 * Holds a list of gIds alongside one orderIds String, which is a single value despite the plural
 * name; nothing here splits or checks it.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

public class PelnoVelResellResp implements Serializable {
    private List<String> gIds;
    private String orderIds;

    public String getOrderIds() {
        return orderIds;
    }

    public List<String> getgIds() {
        return gIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public void setgIds(List<String> gIds) {
        this.gIds = gIds;
    }
}
