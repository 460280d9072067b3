/*
 * Maps market type 1 or 2 to the first-level or second-level market constant.
 */
package com.brimetor.art.product.enums;

/**
 * 【一级市场、二级市场】枚举
 */
public enum OrderMarketTypeEnum {
    FIRST_LEVEL (1,"一级市场"),
    SECOND_LEVEL(2,"二级市场");


    public int type;
    public String label;

    OrderMarketTypeEnum(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public static OrderMarketTypeEnum getType(int type){
        OrderMarketTypeEnum[] arrays = OrderMarketTypeEnum.values();
        for(OrderMarketTypeEnum enumItem:arrays){
            if(enumItem.type == type){
                return enumItem;
            }
        }
        // Any other code, 0 included, falls back to FIRST_LEVEL, so an unmatched code is
        // indistinguishable from 1.
        return FIRST_LEVEL;
    }

}
