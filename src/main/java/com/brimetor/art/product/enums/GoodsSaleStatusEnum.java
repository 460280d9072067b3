/*
 * Maps integer goods status codes to constants with display labels. The codes run 1 to 6 and then
 * 13 to 28, with UNKNOWN at -1. getStatus scans every constant and returns UNKNOWN for any code
 * not listed.
 */
package com.brimetor.art.product.enums;

public enum GoodsSaleStatusEnum {
    UNKNOWN(-1,"未知"),
    SOLD_OUT(1,"售罄"),         //售罄
    SALE_HOT(2,"热卖"),         //再售，火热在售
    SALE_SOON(3,"即将开售"),   //即将开售
    SALE_NOT(4,"未挂售"),       //未挂售
    SALE_CANCEL(5,"取消寄售"),  //取消寄售
    RESELL(6,"寄售"),           //寄售
    STATUS_13(13,"购买成功上链中"),
    STATUS_14(14,"提币上链中"),
    STATUS_15(15,"提币至系统外"),
    STATUS_16(16,"待支付"),
    STATUS_17(17,"站外导入尚未寄售"),
    STATUS_18(18,"商品寄售上链中"),
    STATUS_19(19,"商品取消寄售上链中"),
    SYNTHESIS_LOCKED(20,"锁定中(原料藏品)"),
    SYNTHESIZING(21,"合成中(目标藏品)"),
    DESTROYED(22,"已销毁(原料藏品)"),
    TO_SYNTHESIZED(23,"待合成(目标藏品)"),
    PENDING_AIRDROP(24,"待空投"),
    CARD_IN_EFFECT(25,"权益卡生效中"),
    CARD_HAS_EXPIRED(26,"权益卡已失效"),
    LOTTERY_DESTROY(27,"已销毁"),
    LOCKING(28,"已冻结");




    public int status;
    public String label;

    GoodsSaleStatusEnum(int status, String label) {
        this.status = status;
        this.label = label;
    }


    /**
     * For example, getStatus(10) falls in the unlisted gap between 6 and 13, finds no constant and
     * returns UNKNOWN.
     */
    public static GoodsSaleStatusEnum getStatus(int status) {
        GoodsSaleStatusEnum[] arrays = GoodsSaleStatusEnum.values();
        for (GoodsSaleStatusEnum enumItem : arrays) {
            if (enumItem.status == status) {
                return enumItem;
            }
        }
        return UNKNOWN;
    }
}
