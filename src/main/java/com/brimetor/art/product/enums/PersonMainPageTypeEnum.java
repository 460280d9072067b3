/*
 * Tells the viewer's own page (0) apart from another user's page (1), with UNKNOWN (-1) for any
 * other code.
 */
package com.brimetor.art.product.enums;

import java.io.Serializable;

public enum PersonMainPageTypeEnum implements Serializable {
    UNKNOWN(-1, "未知"),
    MINE(0, "我的"),
    PERSON(1, "他人");

    public int type;
    public String desc;

    PersonMainPageTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans by type and returns UNKNOWN, never null, when nothing matches; for example, 2 returns
     * UNKNOWN.
     */
    public static PersonMainPageTypeEnum getType(int type) {
        PersonMainPageTypeEnum[] values = values();
        for (PersonMainPageTypeEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
