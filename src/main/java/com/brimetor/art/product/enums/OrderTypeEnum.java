/*
 * Numeric order type codes with display labels; getType maps a code back to its constant.
 */
package com.brimetor.art.product.enums;

public enum OrderTypeEnum {
    PRODUCT(0, "商品订单"),
    BLIND_BOX(1, "盲盒订单"),
    PRODUCT_RESALE(2, "寄售商品订单"),
    BLIND_BOX_RESALE(3, "寄售盲盒订单"),
    BLIND_BOX_OPEN(4, "开盲盒订单"),
    SYNTHESIS(5, "合成订单"),
    PHYSICAL(6, "实物订单");

    public int type;
    public String label;

    OrderTypeEnum(int type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Returns the constant whose type matches; an unknown code such as 9 falls back to PRODUCT,
     * not null.
     */
    public static OrderTypeEnum getType(int type) {
        OrderTypeEnum[] values = values();
        for (OrderTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return PRODUCT;
    }
}
