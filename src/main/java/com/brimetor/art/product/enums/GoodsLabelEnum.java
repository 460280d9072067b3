/*
 * Maps a goods label code string to a constant carrying a description, and getLabel falls back to
 * UNKNOWN.
 */
package com.brimetor.art.product.enums;

public enum GoodsLabelEnum {
    UNKNOWN("","未知"),
    NORMAL("0", "普通盲盒"),
    NOT_HEAVY("1", "1-x抽不重");

    public String label;
    public String desc;

    GoodsLabelEnum(String label, String desc) {
        this.label = label;
        this.desc = desc;
    }

    public static GoodsLabelEnum getLabel(String label) {
        GoodsLabelEnum[] arrays = GoodsLabelEnum.values();
        for (GoodsLabelEnum enumItem : arrays) {
            // The equals call sits on the constant's label, so a null argument does not throw. It
            // matches nothing and returns UNKNOWN.
            if (enumItem.label.equals(label)) {
                return enumItem;
            }
        }
        return UNKNOWN;
    }


}
