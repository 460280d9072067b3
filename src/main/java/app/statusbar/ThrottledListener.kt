/*
 * Calls listener only if more than intervalMillis have passed since its last call; calls inside
 * the interval are dropped, not delayed.
 */
package app.statusbar

class ThrottledListener<T>(private val listener:((data: T) -> Unit), private val intervalMillis: Int = 1000) {
    private var lastInvokeTime = 0L
    fun invokeThrottled(data: T) {
        if (System.currentTimeMillis() - lastInvokeTime > intervalMillis) {
            lastInvokeTime = System.currentTimeMillis()
            listener.invoke(data)
        }
    }
}
