package webbridge.core;

/**
 * Answer of a bridge call: the data the other side sent back (JSON text).
 */
public interface BridgeResultCallback {
    /**
     * data arrives as the other side sent it, as JSON text for the receiver to parse.
     */
    void onCallBack(String data);
}
