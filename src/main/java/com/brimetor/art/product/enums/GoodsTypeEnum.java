/*
 * Maps goods type 0 or 1 to the collectible or blind-box constant.
 */
package com.brimetor.art.product.enums;

/**
 * 商品类型枚举
 */
public enum GoodsTypeEnum {
    NORMAL       (0, "藏品"),
    BLIND_BOX    (1, "盲盒");


    public int type;
    public String label;

    GoodsTypeEnum(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public static GoodsTypeEnum getType(int type){
        GoodsTypeEnum[] arrays = GoodsTypeEnum.values();
        for(GoodsTypeEnum enumItem:arrays){
            if(enumItem.type==type){
                return enumItem;
            }
        }
        // There is no separate unknown value, so an unmatched code such as 7 returns NORMAL.
        return NORMAL;
    }
}
