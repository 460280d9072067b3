/*
 * Two resale kinds, collectibles (0) and blind boxes (1), each with a label.
 */
package com.brimetor.art.product.enums;

public enum ResellTypeEnum {
    NORMAL(0, "藏品寄售"),
    BLIND_BOX(1, "盲盒寄售");

    public int type;
    public String label;

    ResellTypeEnum(int type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Any code other than 1, for example -1, returns NORMAL.
     */
    public static ResellTypeEnum getType(int type) {
        ResellTypeEnum[] values = values();
        for (ResellTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return NORMAL;
    }
}
