/*
 * Art sub-tabs with an index, a type code and a description; lookup is by type only.
 */
package com.brimetor.art.product.enums;

public enum TabArtSubTypeEnum {
    /**
     * The first two descriptions carry padding spaces.
     */
    NORMAL(257, 0, "  藏品  "),
    BLIND_BOX(258, 1, "  盲盒  "),
    GAME(259, 2, "元宇宙");

    public int index;
    public int type;
    public String desc;

    TabArtSubTypeEnum(int index, int type, String desc) {
        this.index = index;
        this.type = type;
        this.desc = desc;
    }

    /**
     * Any unmatched type, for example 3, falls back to NORMAL.
     */
    public static TabArtSubTypeEnum getType(int type) {
        TabArtSubTypeEnum[] values = values();
        for (TabArtSubTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return NORMAL;
    }
}
