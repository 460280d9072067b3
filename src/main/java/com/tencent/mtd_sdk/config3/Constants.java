/*
 * Holds the package's DEFAULT int constant, whose value is zero.
 */
package com.tencent.mtd_sdk.config3;

import java.util.HashMap;

public class Constants {

    public final static int DEFAULT = 0;

    static {
        new HashMap<>();
    }
}
