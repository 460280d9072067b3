/*
 * Plain holder pairing an albumId string with a url string; it has no JSON annotations and no
 * checks, and both fields stay null until set.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

public class OpenPelnoVelDynamicBean implements Serializable {
    private String albumId;
    private String url;

    public String getAlbumId() {
        return albumId;
    }

    public String getUrl() {
        return url;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
