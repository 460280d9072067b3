/*
 * Mutable fastjson-mapped carrier for an album's sale state: an onSale value, a price, an isEntity
 * value, a maxBuyCount, the gId and gIdentifier strings, an album type and two timestamps. Every
 * accessor only reads or writes its field; nothing validates values or relates fields to one
 * another.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DiffAlbumSaleStatusBean implements Serializable {

    @JSONField(name = "onSale")
    private int onSale;
    /**
     * A double, so the price is held as a binary floating-point value and arithmetic on it, such
     * as multiplying by a count, can carry rounding error.
     */
    @JSONField(name = "priceCny")
    private double priceCny;
    @JSONField(name = "isEntity")
    private int isEntity;
    @JSONField(name = "maxBuyCount")
    private int maxBuyCount;
    /**
     * The getgId/setgId accessors keep the lower-case g; the annotation fixes the key as gId
     * regardless of how those names are read.
     */
    @JSONField(name = "gId")
    private String gId;
    @JSONField(name = "gIdentifier")
    private String gIdentifier;
    /**
     * systemTime and onSaleTime are both longs read from the same payload; this class fixes no
     * unit for them, and either reads as 0 when its key is absent.
     */
    @JSONField(name = "systemTime")
    private long systemTime;
    /**
     * A String here, unlike the int albumId of DiffAlbumDetailInfoBean, so matching the two needs
     * a conversion.
     */
    @JSONField(name = "albumId")
    private String albumId;
    @JSONField(name = "albumType")
    private int albumType;
    @JSONField(name = "onSaleTime")
    private long onSaleTime;

    public String getAlbumId() {
        return albumId;
    }

    public int getAlbumType() {
        return albumType;
    }

    public int getIsEntity() {
        return isEntity;
    }

    public int getMaxBuyCount() {
        return maxBuyCount;
    }

    public int getOnSale() {
        return onSale;
    }

    public long getOnSaleTime() {
        return onSaleTime;
    }

    public double getPriceCny() {
        return priceCny;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getgId() {
        return gId;
    }

    public String getgIdentifier() {
        return gIdentifier;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public void setIsEntity(int isEntity) {
        this.isEntity = isEntity;
    }

    public void setMaxBuyCount(int maxBuyCount) {
        this.maxBuyCount = maxBuyCount;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public void setOnSaleTime(long onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public void setPriceCny(double priceCny) {
        this.priceCny = priceCny;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public void setgIdentifier(String gIdentifier) {
        this.gIdentifier = gIdentifier;
    }

}
