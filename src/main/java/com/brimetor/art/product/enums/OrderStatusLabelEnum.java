/*
 * Maps an order's type and status code pair to a display title, a subtitle and an icon value.
 * getStatus chooses the entry: two rules that ignore the status code come first, then a scan for
 * the matching pair, with STATUS_LABEL_UNKNOWN as the fallback. The type codes are the
 * OrderTypeEnum.type values, so the PHYSICAL (6) and SYNTHESIS (5) checks read them from there.
 */
package com.brimetor.art.product.enums;

import e.h.b.d.e_2;

public enum OrderStatusLabelEnum {
    STATUS_LABEL_UNKNOWN(-1, -1, "订单状态", "", 0),
    PRODUCT_0_1(0, 1, "支付成功，转入中", "藏品上链中，预计需要1-10分钟", e_2.x),
    PRODUCT_0_2(0, 2, "转入成功", "请前往我的藏品中查看", e_2.w),
    PRODUCT_0_3(0, 3, "转入失败", "退款进度：退款中，请耐心等待", e_2.v),
    PRODUCT_0_4(0, 4, "已退款", "退款进度：已退回到您的原支付账户", e_2.w),
    PRODUCT_0_5(0, 5, "等待付款", "", e_2.x),
    PRODUCT_0_6(0, 6, "订单已取消", "", 0),
    BLIND_BOX_1_1(1, 1, "支付成功，转入中", "", e_2.x),
    BLIND_BOX_1_2(1, 2, "转入成功", "", e_2.w),
    BLIND_BOX_1_3(1, 3, "转入失败", "退款进度：退款中，请耐心等待", e_2.v),
    BLIND_BOX_1_4(1, 4, "已退款", "退款进度：已退回到您的原支付账户", e_2.w),
    BLIND_BOX_1_5(1, 5, "等待付款", "", e_2.x),
    BLIND_BOX_1_6(1, 6, "订单已取消", "", 0),
    PRODUCT_RESALE_2_1(2, 1, "上架成功", "", e_2.w),
    PRODUCT_RESALE_2_2(2, 2, "寄售已取消", "", 0),
    /**
     * This subTitle holds a %1$s placeholder and must be formatted with one argument before it is
     * shown; subtitles without a placeholder can be shown as they are.
     */
    PRODUCT_RESALE_2_3(2, 3, "已售出，结算中", "您的藏品已被用户%1$s买走，收入将在次日打入您的收款账户", e_2.x),
    BLIND_BOX_3_1(3, 1, "上架成功", "", e_2.w),
    BLIND_BOX_3_2(3, 2, "寄售已取消", "", 0),
    BLIND_BOX_3_3(3, 3, "已售出，结算中", "您的藏品已被用户%1$s买走，收入将在次日打入您的收款账户", e_2.x),
    BLIND_BOX_4_1(4, 1, "盲盒已开启，藏品转入中", "您已开启\"%1$s\"，开出的藏品正在转入您的账户，请稍后", e_2.x),
    BLIND_BOX_4_2(4, 2, "盲盒已开启，藏品已转入", "请前往我的藏品中查看", e_2.w),
    /**
     * getStatus returns this entry for a synthesis order whose payStatus is 0, whatever its status
     * code.
     */
    SYNTHESIS_5_F(5, -1, "合成失败", "", e_2.v),
    SYNTHESIS_5_1(5, 1, "合成中", "藏品合成预计需要一段时间，请耐心等候", e_2.x),
    SYNTHESIS_5_2(5, 2, "合成成功", "新藏品请前往我的藏品中查看，原料藏品已销毁。", e_2.w),
    SYNTHESIS_6_0(6, 0, "兑换成功", "请关注物流信息。", e_2.w);


    public int type;
    public int status;
    public String title;
    public String subTitle;
    public int iconResId;

    OrderStatusLabelEnum(int type, int status, String title, String subTitle, int iconResId) {
        this.type = type;
        this.status = status;
        this.title = title;
        this.subTitle = subTitle;
        this.iconResId = iconResId;
    }

    /**
     * The physical rule runs first, so type 6 gives SYNTHESIS_6_0 for any status. For example, (5,
     * 2, 0) gives SYNTHESIS_5_F, while (5, 2, 1) reaches the scan and gives SYNTHESIS_5_2.
     * payStatus is read only for type 5.
     */
    public static OrderStatusLabelEnum getStatus(int type, int status, int payStatus) {
        if (type == OrderTypeEnum.PHYSICAL.type) {
            return SYNTHESIS_6_0;
        }
        if (type == OrderTypeEnum.SYNTHESIS.type && payStatus == 0) {
            return SYNTHESIS_5_F;
        }
        // Scans in declaration order, and the first entry matching both type and status wins; (0,
        // 3, any) yields PRODUCT_0_3.
        OrderStatusLabelEnum[] values = values();
        for (OrderStatusLabelEnum value : values) {
            if (value.type == type && value.status == status) {
                return value;
            }
        }
        return STATUS_LABEL_UNKNOWN;
    }
}
