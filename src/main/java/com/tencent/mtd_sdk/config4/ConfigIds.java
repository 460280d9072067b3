/*
 * Config ids included in every fetch, whether or not anything is stored for them.
 */
package com.tencent.mtd_sdk.config4;

public class ConfigIds {
    public static int[] ids = new int[]{1000, 1002, 1003, 1004, 1001, 1005};
}
