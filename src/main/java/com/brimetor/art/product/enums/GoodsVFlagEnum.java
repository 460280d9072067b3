/*
 * Maps the 0/1 flag for whether goods carry the V mark to NONE or VIP.
 */
package com.brimetor.art.product.enums;

/**
 * 商品是否加V
 */
public enum GoodsVFlagEnum {

    NONE      (0, "不加V"), VIP       (1, "加V");

    public int flag;
    public String label;

    GoodsVFlagEnum(int flag, String label) {
        this.flag = flag;
        this.label = label;
    }

    public static GoodsVFlagEnum getType(int flag){
        GoodsVFlagEnum[] arrays = GoodsVFlagEnum.values();
        for(GoodsVFlagEnum enumItem:arrays){
            if(enumItem.flag==flag){
                return enumItem;
            }
        }
        // Any other flag, for example 2, is treated as NONE.
        return NONE;
    }
}
