/*
 * Holds a process-wide context, debug flag and channel as static fields set by init. channel reads
 * "product" until init replaces it.
 */
package app.globals;

import android.content.Context;

public final class AppGlobals {

    public static Context context;
    public static boolean debug;
    //渠道
    public static String channel = "product";

    public static void init(Context context, boolean debug, String channel) {
        AppGlobals.context = context;
        AppGlobals.debug = debug;
        AppGlobals.channel = channel;
    }

    public static boolean isDebug() {
        return debug;
    }
}
