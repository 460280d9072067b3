/*
 * Declares a one-method callback, onHomeRefresh, with no arguments or result.
 */
package app.gesture

interface HomeCallback {
    fun onHomeRefresh()
}
