/*
 * Serializable holder for one login flag that starts true, so only setOpenLogin(false) turns it
 * off.
 */
package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

public class JsTokenBean implements Serializable {

    private boolean isOpenLogin = true;

    public boolean isOpenLogin() {
        return isOpenLogin;
    }

    public void setOpenLogin(boolean openLogin) {
        isOpenLogin = openLogin;
    }
}
