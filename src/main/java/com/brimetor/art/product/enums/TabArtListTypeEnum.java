/*
 * Art list tab kinds, each with an index and a type code; both lookups return UNKNOWN when nothing
 * matches.
 */
package com.brimetor.art.product.enums;

public enum TabArtListTypeEnum {
    UNKNOWN(256, -2, "未知"),
    PRODUCT(257, 0, "藏品"),
    BLIND_BOX(258, 1, "盲盒"),
    GAME(259, 2, "元宇宙"),
    CREATION(260, 3, "创作"),
    SALE(261, 4, "卖出"),
    /**
     * HOT uses type 99, outside the 0 to 4 run of the other tabs. The comma before the semicolon
     * is legal Java.
     */
    HOT(262, 99, "热卖"),;

    public int index;
    public int type;
    public String label;

    TabArtListTypeEnum(int index, int type, String label) {
        this.index = index;
        this.type = type;
        this.label = label;
    }

    /**
     * For example, 262 gives HOT and 263 gives UNKNOWN.
     */
    public static TabArtListTypeEnum getIndex(int index) {
        TabArtListTypeEnum[] values = values();
        for (TabArtListTypeEnum value : values) {
            if (value.index == index) {
                return value;
            }
        }
        return UNKNOWN;
    }

    /**
     * Type -2 matches UNKNOWN directly, with the same result as any unmatched code.
     */
    public static TabArtListTypeEnum getType(int type) {
        TabArtListTypeEnum[] values = values();
        for (TabArtListTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
