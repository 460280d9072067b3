/*
 * Defines order list tabs, each with a hex index from 0x1000 to 0x1004, a separate type code and a
 * label. Lookups work by index or by type and fall back to ALL.
 */
package com.brimetor.art.product.enums;

public enum OrderListTypeEnum {
    ALL(0x1000,5, "  全部  "),
    WAIT_PAY(0x1001,2, "待支付"),
    IN_PROGRESS(0x1002,3, "进行中"),
    CANCELED(0x1003,4, "已取消"),
    COMPLETED(0x1004,1, "已完成");

    public int index;
    /**
     * Type codes do not follow declaration order: COMPLETED carries 1 and ALL carries 5. So
     * getType(1) returns COMPLETED and getType(9) returns ALL.
     */
    public int type;
    public String label;

    OrderListTypeEnum(int index, int type,String label) {
        this.index = index;
        this.type = type;
        this.label = label;
    }

    public static OrderListTypeEnum getIndex(int index){
        OrderListTypeEnum[] arrays = OrderListTypeEnum.values();
        for(OrderListTypeEnum enumItem:arrays){
            if(enumItem.index==index){
                return enumItem;
            }
        }
        return ALL;
    }

    public static OrderListTypeEnum getType(int type){
        OrderListTypeEnum[] arrays = OrderListTypeEnum.values();
        for(OrderListTypeEnum enumItem:arrays){
            if(enumItem.type==type){
                return enumItem;
            }
        }
        return ALL;
    }
}
