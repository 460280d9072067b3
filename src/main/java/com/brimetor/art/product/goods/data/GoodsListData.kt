/*
 * Bundles a list of goods entries, in which both the list and its entries may be null, with an
 * integer hashNext value.
 */
package com.brimetor.art.product.goods.data

import java.io.Serializable

data class GoodsListData(
    val hashNext: Int? = null,
    val list: List<GoodsListDetailData?>? = null
) : Serializable
