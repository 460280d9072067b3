/*
 * Mutable serializable holder for two string identifiers, gid and aid, and two int codes, type and
 * albumType, read and set only through plain accessors.
 */
package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

public class JsAlbumBean implements Serializable {

    private String gid;

    private String aid;

    /**
     * Unset ints read as 0 and unset strings as null.
     */
    private int type;

    private int albumType;

    public String getGid() {
        return gid;
    }

    public String getAid() {
        return aid;
    }

    public int getType() {
        return type;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }
}
