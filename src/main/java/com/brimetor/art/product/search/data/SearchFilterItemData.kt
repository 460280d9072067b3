package com.brimetor.art.product.search.data

import java.io.Serializable

/**
 * 筛选弹窗每一行的实际数据
 */
data class SearchFilterItemData(
    var selected: Boolean = false,
    var id: String? = null,
    var content: String? = null,
) : Serializable
