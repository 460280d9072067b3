package ui

/**
 * 用于扩展首次加载接口
 *
 */
    
interface LoadListener {
	/**
	 * 首次加载数据回调接口
	 */
	fun  onFirstLoad()
}
