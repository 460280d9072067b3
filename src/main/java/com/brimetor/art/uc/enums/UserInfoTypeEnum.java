/*
 * Maps integer codes for kinds of user profile information to constants, each holding its code and
 * display label; codes with no match resolve to UNKNOWN (-1).
 */
package com.brimetor.art.uc.enums;

import java.io.Serializable;

public enum  UserInfoTypeEnum implements Serializable {
    UNKNOWN(-1, "未知"),
    AVATAR(0, "头像"),
    NICK_NAME(1, "昵称"),
    INTRODUCTION(2, "简介"),
    SOCIAL_PLATFORM(3, "社交平台");
    public int type;
    public String label;

    UserInfoTypeEnum(int type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Linear scan over values(): getType(3) returns SOCIAL_PLATFORM, while getType(7) returns
     * UNKNOWN.
     */
    public static UserInfoTypeEnum getType(int type) {
        UserInfoTypeEnum[] values = values();
        for (UserInfoTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return UNKNOWN;
    }

}
