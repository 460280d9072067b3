package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

/**
 * A brand whose page the H5 page opens.
 */
public class JsBrandBean implements Serializable {

    /**
     * Held exactly as the page sends it; nothing here checks or parses it.
     */
    private String brandId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
