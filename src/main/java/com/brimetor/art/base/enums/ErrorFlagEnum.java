package com.brimetor.art.base.enums;

/**
 * Why a list or detail request ended without content; the flag travels to the view's
 * showError(flag, message). 8193 (no data) is the flag the order page closes on.
 */
public enum ErrorFlagEnum {
    FLAG_NO_DATA(8193),
    FLAG_REQ_ERROR(8194),
    FLAG_TOKEN_INVALID(8195);

    /**
     * Keep the numbers distinct: getFlag returns the first match in declaration order, and views
     * receive the number, not the constant.
     */
    public final int flag;

    ErrorFlagEnum(int flag) {
        this.flag = flag;
    }

    /** The entry for a flag value; null for a value that is none of them. */
    public static ErrorFlagEnum getFlag(int flag) {
        for (ErrorFlagEnum value : values()) {
            if (value.flag == flag) {
                return value;
            }
        }
        return null;
    }
}
