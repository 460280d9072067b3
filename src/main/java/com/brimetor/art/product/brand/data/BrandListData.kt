/*
 * Serializable page of brand list entries with a next-page flag.
 */
package com.brimetor.art.product.brand.data

import java.io.Serializable

data class BrandListData(
    val hashNext: Int? = null,
    val list: List<BrandListContentData>? = null
) : Serializable
