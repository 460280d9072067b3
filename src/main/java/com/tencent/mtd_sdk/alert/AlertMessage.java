package com.tencent.mtd_sdk.alert;

import java.io.Serializable;

/**
 * One alert handed to ProtectiveActivity in the "KEY_MESSAGES" extra.
 */
public class AlertMessage implements Serializable {
    /**
     * Fixed so an instance put in an Intent extra still reads back after the class changes.
     */
    private static final long serialVersionUID = 1L;
}
