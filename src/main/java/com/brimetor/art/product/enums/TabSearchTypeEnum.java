/*
 * Search result tabs, each with an index and a type code; both lookups return UNKNOWN when nothing
 * matches.
 */
package com.brimetor.art.product.enums;

import java.io.Serializable;

public enum TabSearchTypeEnum implements Serializable {
    UNKNOWN(256, -1, "未知"),
    TOTAL(257, 0, "综合"),
    ALBUM(258, 1, "专辑"),
    BLIND_BOX(259, 2, "盲盒"),
    SINGLE(260, 3, "单品"),
    /**
     * The comma before the semicolon is legal Java.
     */
    GAME(261, 4, "元宇宙"),;

    public int index;
    public int type;
    public String label;

    TabSearchTypeEnum(int index, int type, String label) {
        this.index = index;
        this.type = type;
        this.label = label;
    }

    /**
     * For example, 260 gives SINGLE. The indexes start at 256, so 0 gives UNKNOWN.
     */
    public static TabSearchTypeEnum getIndex(int index) {
        TabSearchTypeEnum[] values = values();
        for (TabSearchTypeEnum value : values) {
            if (value.index == index) {
                return value;
            }
        }
        return UNKNOWN;
    }

    /**
     * For example, 4 gives GAME, while -1 and any other unmatched code give UNKNOWN.
     */
    public static TabSearchTypeEnum getType(int type) {
        TabSearchTypeEnum[] values = values();
        for (TabSearchTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
