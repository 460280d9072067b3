/*
 * Holds the fee values for one card as plain mutable properties, each read and written through a
 * getter and setter pair with no validation or conversion, so callers may fill and read fields in
 * any order.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 二级市场交易手续费对象
 *
 */

public class ArtResellPoundageBean implements Serializable {

    private String cardId;
    /**
     * Amounts, rates and the count are kept as strings exactly as set; nothing here parses them,
     * so numeric checks fall to callers.
     */
    private String creatorShare;
    private String lowestPrice;
    private String lowestPriceRate;
    private String num;
    /**
     * Left unset, this primitive reads as 0 rather than null, unlike the string fields.
     */
    private int yeepayWalletProgress;
    private List<PayChannelInfoBean> payChannelList;

    public String getCardId() {
        return cardId;
    }

    public String getCreatorShare() {
        return creatorShare;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getLowestPriceRate() {
        return lowestPriceRate;
    }

    public String getNum() {
        return num;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until set.
     */
    public List<PayChannelInfoBean> getPayChannelList() {
        return payChannelList;
    }

    public int getYeepayWalletProgress() {
        return yeepayWalletProgress;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCreatorShare(String creatorShare) {
        this.creatorShare = creatorShare;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setLowestPriceRate(String lowestPriceRate) {
        this.lowestPriceRate = lowestPriceRate;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPayChannelList(List<PayChannelInfoBean> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public void setYeepayWalletProgress(int yeepayWalletProgress) {
        this.yeepayWalletProgress = yeepayWalletProgress;
    }
}
