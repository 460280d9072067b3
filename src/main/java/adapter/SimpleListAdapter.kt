package adapter

/**
 * 单一类型的 RecyclerView Adapter
 * 简单使用
 *
 */
class SimpleListAdapter : BaseListAdapter() {
    
}
