/*
 * Query categories keyed by an index. A category is told apart by its type and subType pair
 * together, not by type alone.
 */
package com.brimetor.art.product.enums;

public enum QueryTypeEnum {
    /**
     * ALBUM_PRODUCT and ALBUM_GAME share type 0 and differ only in subType.
     */
    ALBUM_PRODUCT(256, 0, 0, "数字藏品"),
    BLIND_BOX(258, 1, 0, "盲盒"),
    ALBUM_GAME(259, 0, 1, "元宇宙");

    public int index;
    public int type;
    public int subType;
    public String label;

    QueryTypeEnum(int index, int type, int subType, String label) {
        this.index = index;
        this.type = type;
        this.subType = subType;
        this.label = label;
    }

    /**
     * Any unmatched index, such as 257, returns ALBUM_PRODUCT.
     */
    public static QueryTypeEnum getIndex(int index) {
        QueryTypeEnum[] values = values();
        for (QueryTypeEnum value : values) {
            if (value.index == index) {
                return value;
            }
        }
        return ALBUM_PRODUCT;
    }

    /**
     * Matches on type alone and returns the first hit. So 0 always gives ALBUM_PRODUCT and this
     * method cannot return ALBUM_GAME; 1 gives BLIND_BOX, and anything else falls back to
     * ALBUM_PRODUCT.
     */
    public static QueryTypeEnum getType(int type) {
        QueryTypeEnum[] values = values();
        for (QueryTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return ALBUM_PRODUCT;
    }
}
