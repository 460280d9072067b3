/*
 * Maps the integer pay-type codes used for orders to constants carrying a shared display label, a
 * more specific description and a resource id, where 0 marks types with no resource. getType
 * resolves a code by scanning all constants, and isPointsPay builds on it to tell whether a code
 * belongs to one of the four points-based types.
 */
package com.libs.platform.sdk.pay;

import app.platform.sdk.res.PayTypeRes;

/**
 * Codes are not contiguous (−1, 0–5, 20, 22–31) and each appears once, so a lookup by code finds
 * at most one constant. Several constants share tips and resId, such as the four wallet types 23,
 * 24, 25 and 28.
 */
public enum OrderPayTypeEnum {
    /**
     * 未知
     */
    UNKNOWN(-1, "", "未知", 0),
    /**
     * 微信支付
     */
    WX_PAY(0, "微信支付", "微信支付", PayTypeRes.wx_pay),
    /**
     * 微信APP支付
     */
    @Deprecated
    WX_PAY_APP(1,"微信支付","微信APP支付",PayTypeRes.wx_pay),
    /**
     * 支付宝h5唤起
     */
    ALI_PAY_H5(2, "支付宝支付", "支付宝h5唤起", PayTypeRes.ali_pay),
    /**
     * 支付宝WEB扫码
     */
    ALI_PAY_QR(3, "支付宝支付", "支付宝WEB扫码", PayTypeRes.ali_pay),
    /**
     * 支付宝APP支付
     */
    ALI_PAY_APP(4, "支付宝支付", "支付宝APP支付", PayTypeRes.ali_pay),
    /**
     * 微信APP支付
     */
    @Deprecated
    WX_PAY_APP2(5, "微信支付", "微信APP支付", PayTypeRes.wx_pay),
    /**
     * 杉德h5收银台
     */
    SAND_PAY(20, "银行卡快捷支付", "杉德H5收银台", PayTypeRes.sand_pay),
    /**
     * 易宝H5快捷支付
     */
    H5_QUICK_PAY(22, "银行卡支付", "易宝H5快捷支付", PayTypeRes.quick_pay),
    /**
     * 易宝支付钱包
     */
    YEE_WALLET_PAY(23, "钱包支付", "易宝钱包余额支付", PayTypeRes.wallet_pay),
    /**
     * 杉德支付钱包
     */
    SAND_WALLET_PAY(24, "钱包支付", "杉德钱包余额支付", PayTypeRes.wallet_pay),
    /**
     * 连连支付钱包
     */
    LIAN_WALLET_PAY(25, "钱包支付", "连连钱包余额支付", PayTypeRes.wallet_pay),
    /**
     * 苹果内购支付
     */
    APPLE_PAY(26, "苹果支付", "苹果内购支付", 0),
    /**
     * 积分兑换
     */
    POINT_EXCHANGE_PAY(27, "积分兑换", "积分支付", 0),
    /**
     * 统统付钱包
     */
    TONG_WALLET_PAY(28, "钱包支付", "统统付钱包余额支付", PayTypeRes.wallet_pay),
    /**
     * 积分支付
     */
    RED_DIAMOND_PAY(29, "红钻支付", "红钻积分支付", 0),
    /**
     * 积分支付
     */
    BLUE_DIAMOND_PAY(30, "蓝钻支付", "蓝钻积分支付", 0),
    /**
     * 积分支付
     */
    GOLD_DIAMOND_PAY(31, "金钻支付", "金钻积分支付", 0),
    ;

    public int type;
    public String tips;
    public String desc;
    public int resId;

    OrderPayTypeEnum(int type, String tips, String desc, int resId) {
        this.type = type;
        this.tips = tips;
        this.desc = desc;
        this.resId = resId;
    }

    /**
     * Linear scan over values(); any unlisted code, e.g. 21, returns UNKNOWN rather than null.
     */
    public static OrderPayTypeEnum getType(int type) {
        for(OrderPayTypeEnum typeEnum : OrderPayTypeEnum.values()) {
            if(typeEnum.type == type) {
                return typeEnum;
            }
        }

        return UNKNOWN;
    }

    /**
     * Goes through getType, so an unknown code maps to UNKNOWN and returns false. Example: 27 or
     * 29 returns true, while 26 returns false.
     */
    public static boolean isPointsPay(int type) {
        switch (OrderPayTypeEnum.getType(type)) {
            case POINT_EXCHANGE_PAY:
            case RED_DIAMOND_PAY:
            case BLUE_DIAMOND_PAY:
            case GOLD_DIAMOND_PAY:
                return true;
            default:
                return false;
        }
    }
}
