package com.brimetor.art.base.jsbridge;

import java.io.Serializable;

/**
 * The envelope of every message a page sends through jsEvent: its action code (see
 * BasicJsBridgeActions); the rest of the message is read by the action's handler.
 */
public class BasicJsBridgeDataBean implements Serializable {

    /**
     * Matched by BasicJsBridgeActions.getAction, which trims it; null or an unlisted code becomes
     * UNKNOWN.
     */
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
