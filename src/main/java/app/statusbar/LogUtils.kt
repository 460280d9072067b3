package app.statusbar

import android.util.Log

/**
 * Level-named entry points over logChunked, for callers written as LogUtils.e(tag, msg).
 */
object LogUtils {

    /**
     * Each call maps to one logChunked call: e at Log.ERROR, d at Log.DEBUG.
     */
    @JvmStatic
    fun e(tag: String?, msg: String?) {
        logChunked(tag, msg, Log.ERROR)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        logChunked(tag, msg, Log.DEBUG)
    }
}
