/*
 * Pairs a resell settlement status with a settlement type to pick a title template, a detail
 * template and an icon. Type 0 selects the first group of entries and type 1 the wallet-balance
 * group. getStatus finds the entry, and the two share helpers fill its templates through
 * String.format with the goods name and, where a template needs it, the buyer name.
 */
package com.brimetor.art.product.enums;

import lib.app.product.res.Drawables;

/**
 * 订单寄售结算状态枚举
 */
public enum OrderResellStatusEnum {
    /**
     * getStatus returns this entry when nothing matches, and the title helper turns it into an
     * empty string.
     */
    UNKNOWN(-999, -999, "", "", 0),

    //0:结算中 1:结算失败重试中 2:结算成功 -1:结算失败
    SETTLEMENT_FAILURE(-1, 0, "%1$s已售出，结算失败",
            "您寄售的%1$s已售出，系统检测收款账户绑定信息不匹配、绑定信息不全或存在风险，为保证收入到账，建议您更换绑卡，系统将在信息更新后次日自动重试结算。",
            Drawables.ICON_SETTLEMENT_FAILURE),
    SETTLEMENT_ING(0, 0, "%1$s已售出，结算中",
            "您寄售的%1$s已被用户%2$s买入，寄售收入将在次日打入您的账户，该藏品已放入【我的藏品-已卖出】。",
            Drawables.ICON_SETTLEMENT_ING),
    SETTLEMENT_FAIL_RETRY(1, 0, "%1$s已售出，结算失败重试中",
            "您寄售的%1$s已售出，系统检测收款账户绑定信息不匹配、绑定信息不全或存在风险，为保证收入到账，建议您更换绑卡，系统将在信息更新后次日自动重试结算。",
            Drawables.ICON_SETTLEMENT_ING),
    SETTLEMENT_SUCCESS(2, 0, "%1$s已售出，结算成功",
            "您寄售的%1$s已被用户%2$s买入，寄售收入已到账。",
            Drawables.ICON_SETTLEMENT_SUCCESS),

    //结算至钱包余额
    SETTLEMENT_WALLET_FAILURE(-1, 1, "%1$s已售出，结算失败",
            "您寄售的%1$s已售出，结算失败重试中，请等待。",
            Drawables.ICON_SETTLEMENT_FAILURE),
    SETTLEMENT_WALLET_ING(0, 1, "%1$s已售出，结算中",
            "您寄售的%1$s已被用户%2$s买入，寄售收入将进入钱包余额，该商品已放入【我的藏品-已卖出】。",
            Drawables.ICON_SETTLEMENT_ING),
    SETTLEMENT_WALLET_FAIL_RETRY(1, 1, "%1$s已售出，结算失败重试中",
            "您寄售的%1$s已售出，结算失败重试中，请等待。",
            Drawables.ICON_SETTLEMENT_ING),
    SETTLEMENT_WALLET_SUCCESS(2, 1, "%1$s已售出，结算成功",
            "您寄售的%1$s已被用户%2$s买入，寄售收入已到账至钱包余额。",
            Drawables.ICON_SETTLEMENT_SUCCESS);

    public int status;
    public int settlementType;
    public String title;
    public String tips;
    public int iconResId;

    OrderResellStatusEnum(int status, int settlementType, String title, String tips, int iconResId) {
        this.status = status;
        this.settlementType = settlementType;
        this.title = title;
        this.tips = tips;
        this.iconResId = iconResId;
    }

    /**
     * Scans in declaration order and returns the first match. With status 0 and type 3, no entry
     * has type 3, but SETTLEMENT_WALLET_ING has status 0 and a positive type, so the second branch
     * returns it. A type of 0 only matches the first group, and a negative type yields UNKNOWN.
     */
    public static OrderResellStatusEnum getStatus(int status, int settlementType) {
        OrderResellStatusEnum[] arrays = OrderResellStatusEnum.values();
        for (OrderResellStatusEnum enumItem : arrays) {
            //寄售售出结算状态相同，则匹配到对应枚举
            if (enumItem.status == status && enumItem.settlementType == settlementType) {
                return enumItem;
            }
            //结算类型均为正数时也视为匹配
            else if(enumItem.status == status && enumItem.settlementType>0 && settlementType>0){
                return enumItem;
            }
        }
        return UNKNOWN;
    }

    /**
     * 商品卖出标题
     */
    public static String getShareOrderStatusTitle(String goodsName,OrderResellStatusEnum resellStatus){
        if(resellStatus==null || resellStatus==UNKNOWN){
            return "";
        }
        // Title templates contain only %1$s, so only goodsName is passed.
        return String.format(resellStatus.title,goodsName);
    }

    /**
     * 商品卖出内容详情
     */
    public static String getShareOrderStatusTips(String goodsName, String buyerName, OrderResellStatusEnum resellStatus){
        // UNKNOWN is not checked here. It matches no case and reaches the final empty-string
        // return.
        if(resellStatus==null){
            return "";
        }
        switch (resellStatus){
            case SETTLEMENT_ING:
            case SETTLEMENT_WALLET_ING: //结算中
                // These templates use both %1$s and %2$s. A null buyerName is formatted as the
                // text null.
                return String.format(resellStatus.tips,goodsName, buyerName);
            case SETTLEMENT_FAIL_RETRY: //结算失败重试中
            case SETTLEMENT_WALLET_FAIL_RETRY:
                // Failure and retry templates contain only %1$s, so buyerName is left out.
                return String.format(resellStatus.tips,goodsName);
            case SETTLEMENT_FAILURE: //结算失败
            case SETTLEMENT_WALLET_FAILURE:
                return String.format(resellStatus.tips,goodsName);
            case SETTLEMENT_SUCCESS: //结算成功
            case SETTLEMENT_WALLET_SUCCESS:
                return String.format(resellStatus.tips,goodsName, buyerName);
        }
        return "";
    }
}
