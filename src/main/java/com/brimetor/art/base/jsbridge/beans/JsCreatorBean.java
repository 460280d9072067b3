package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

/**
 * A creator whose page the H5 page opens: the creator's user id.
 */
public class JsCreatorBean implements Serializable {

    /**
     * Held as text as the page sends it; nothing here checks it.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
