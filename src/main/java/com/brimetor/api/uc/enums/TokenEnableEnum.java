/*
 * Maps integer token status codes to enum constants, each carrying a Chinese description.
 */
package com.brimetor.api.uc.enums;

/**
 * 类描述：token状态
 */

public enum TokenEnableEnum {

    /**
     * 未知
     */
    UNKNOWN(-1,"未知"),
    INVALID(0,"Token无效"),
    EFFICIENT(1,"Token有效");

    public int status;
    public String desc;

    TokenEnableEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    /**
     * Scans values() in order; a code with no match, such as 5, falls through to UNKNOWN.
     */
    public static TokenEnableEnum getStatus(int status) {
        for (TokenEnableEnum ise : TokenEnableEnum.values()) {
            if (ise.status == status) {
                return ise;
            }
        }
        return UNKNOWN;
    }

}
