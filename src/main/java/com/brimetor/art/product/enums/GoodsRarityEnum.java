/*
 * Lists goods rarity grades, each with a numeric index, a rarity code string, a display label and
 * a drawable resource. Two linear lookups find a grade by index or by code. Both return RARITY_O
 * when nothing matches.
 */
package com.brimetor.art.product.enums;

import lib.app.product.res.Drawables;

/**
 * 商品品质枚举
 */
public enum GoodsRarityEnum {
    RARITY_O(256, "", "", 0),
    RARITY_UR(257, "0", "UR", Drawables.ICON_RARITY_UR),
    RARITY_SSR(258, "1", "SSR", Drawables.ICON_RARITY_SSR),
    RARITY_SR(259, "2", "SR", Drawables.ICON_RARITY_SR),
    RARITY_R(260, "3", "R", Drawables.ICON_RARITY_R),
    RARITY_N(261, "4", "N", Drawables.ICON_RARITY_N);


    public int index;
    public String rarity;
    public String label;
    public int resId;

    GoodsRarityEnum(int index, String rarity, String label, int resId) {
        this.index = index;
        this.rarity = rarity;
        this.label = label;
        this.resId = resId;
    }

    /**
     * Scans in declaration order. For example, getIndex(259) returns RARITY_SR and getIndex(0)
     * returns RARITY_O.
     */
    public static GoodsRarityEnum getIndex(int index) {
        GoodsRarityEnum[] arrays = GoodsRarityEnum.values();
        for (GoodsRarityEnum enumItem : arrays) {
            if (enumItem.index == index) {
                return enumItem;
            }
        }
        return RARITY_O;
    }

    public static GoodsRarityEnum getRarity(String rarity) {
        GoodsRarityEnum[] arrays = GoodsRarityEnum.values();
        for (GoodsRarityEnum enumItem : arrays) {
            // A null code matches no entry and falls through to RARITY_O.
            if (enumItem.rarity.equals(rarity)) {
                return enumItem;
            }
        }
        return RARITY_O;
    }

}
