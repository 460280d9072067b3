/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves.
 * Only the members the app calls. Push is a service this build does not rebuild: nothing is
 * received from a push server, and the calls the app makes are kept on the device only.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
