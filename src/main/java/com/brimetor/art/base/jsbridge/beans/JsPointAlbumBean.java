package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

/**
 * An album the H5 page opens: id and kind (1 physical album, 2 price analysis, else points album).
 */
public class JsPointAlbumBean implements Serializable {

    private String id;

    /**
     * Text, not a number: "1" and "2" pick their pages, and any other value, null included, falls
     * to the points album.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
