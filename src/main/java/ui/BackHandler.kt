package ui

/**
 * 声明 Fragment实现该接口，则监听父 FragmentActivity 的 onBackPressed
 *
 */
interface BackHandler {
    /**
     * 返回 true：当前 Fragment处理返回事件；反之交给 Activity处理
     */
    fun handleBackPress(): Boolean
}
