/*
 * Serializable holder for a single integer status-bar style code, which is 0 until set.
 */
package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

public class JsStatusBarBean implements Serializable {

    private int statusBarStyle;

    public int getStatusBarStyle() {
        return statusBarStyle;
    }

    public void setStatusBarStyle(int statusBarStyle) {
        this.statusBarStyle = statusBarStyle;
    }
}
