package ui

/**
 *  说明：带第二个参数的回调
 * */
interface ValueCallback2<T> {
    /**
     * t may be null; position is the integer passed alongside it.
     */
    fun onValue(t: T?, position: Int)
}
