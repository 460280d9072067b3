/*
 * Market tabs keyed by index and by type. Unlike the other tab enums, both lookups fall back to
 * NEW_SALE, not UNKNOWN.
 */
package com.brimetor.art.product.enums;

public enum TabMarketTypeEnum {
    /**
     * UNKNOWN is returned only on an exact match: index 0 or type -1.
     */
    UNKNOWN(0, -1, "未知"),
    NEW_SALE(256, 0, "首发"),
    RESELL(257, 1, "寄售"),
    GAME(258, 2, "元宇宙");

    public int index;
    public int type;
    public String label;

    TabMarketTypeEnum(int index, int type, String label) {
        this.index = index;
        this.type = type;
        this.label = label;
    }

    /**
     * For example, 257 gives RESELL and 300 gives NEW_SALE.
     */
    public static TabMarketTypeEnum getIndex(int index) {
        TabMarketTypeEnum[] values = values();
        for (TabMarketTypeEnum value : values) {
            if (value.index == index) {
                return value;
            }
        }
        return NEW_SALE;
    }

    public static TabMarketTypeEnum getType(int type) {
        TabMarketTypeEnum[] values = values();
        for (TabMarketTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return NEW_SALE;
    }
}
