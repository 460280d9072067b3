/*
 * Holds onSale and subOnSale as Strings, unlike the int onSale of DiffAlbumSaleStatusBean, so
 * comparisons must be string comparisons; both stay null until set.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

public class PelnoVelStateBean implements Serializable {
    private String onSale;

    private String subOnSale;

    public String getOnSale() {
        return onSale;
    }

    public String getSubOnSale() {
        return subOnSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public void setSubOnSale(String subOnSale) {
        this.subOnSale = subOnSale;
    }
}
