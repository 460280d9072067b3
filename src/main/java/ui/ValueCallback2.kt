package ui

/**
 *  说明：带第二个参数的回调
 * */
interface ValueCallback2<T> {
    /**
     * t may be null; t2 is an extra integer argument passed alongside it.
     */
    fun onValue(t: T?, t2: Int)
}
