/*
 * Serializable search response holding a nullable hashNext value and a nullable list of result
 * rows.
 */
package com.brimetor.art.product.search.data

import java.io.Serializable

data class SearchResultData(
    val hashNext: Int?= null,
    val list: List<SearchResultListData>?= null,
) : Serializable
