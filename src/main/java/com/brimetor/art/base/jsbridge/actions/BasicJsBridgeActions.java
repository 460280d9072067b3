package com.brimetor.art.base.jsbridge.actions;

/**
 * The action codes a page sends through the JS bridge (the "action" of the message); see
 * JsBridgeHandler.dispatchAction for what each one does. UNKNOWN stands for any other code.
 */
public enum BasicJsBridgeActions {
    ACTION_10000001("10000001"),
    ACTION_10000002("10000002"),
    ACTION_10000003("10000003"),
    ACTION_10000004("10000004"),
    ACTION_10000005("10000005"),
    ACTION_10000006("10000006"),
    ACTION_10000007("10000007"),
    ACTION_10000008("10000008"),
    ACTION_10000009("10000009"),
    ACTION_10000010("10000010"),
    ACTION_10000011("10000011"),
    ACTION_10000012("10000012"),
    ACTION_10000013("10000013"),
    ACTION_10000014("10000014"),
    ACTION_10000015("10000015"),
    ACTION_10000016("10000016"),
    ACTION_10000017("10000017"),
    ACTION_10000018("10000018"),
    ACTION_10000019("10000019"),
    ACTION_10000020("10000020"),
    ACTION_10000021("10000021"),
    ACTION_10000022("10000022"),
    ACTION_10000023("10000023"),
    ACTION_10000024("10000024"),
    ACTION_10000025("10000025"),
    ACTION_10000026("10000026"),
    ACTION_20000001("20000001"),
    UNKNOWN("");

    /**
     * Compared as exact text after trimming: " 10000001 " finds ACTION_10000001, while "010000001"
     * finds nothing.
     */
    public final String action;

    BasicJsBridgeActions(String action) {
        this.action = action;
    }

    /**
     * Never returns null. UNKNOWN is skipped in the scan and comes back only as the fallback for
     * null or unmatched input.
     */
    public static BasicJsBridgeActions getAction(String action) {
        if (action != null) {
            String code = action.trim();
            for (BasicJsBridgeActions value : values()) {
                if (value != UNKNOWN && value.action.equals(code)) {
                    return value;
                }
            }
        }
        return UNKNOWN;
    }
}
