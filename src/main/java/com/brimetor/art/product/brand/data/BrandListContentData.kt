/*
 * Serializable album list entry whose fields all default to null.
 */
package com.brimetor.art.product.brand.data

import java.io.Serializable

/**
 * Only pageType is mutable, so it can be assigned after construction.
 */
data class BrandListContentData(
	var pageType: Int? = null,
	val albumId : Long? = null,
	val albumType : Int? = null,
	val gType : Int? = null,
	val albumName : String? = null,
	val authorName : String? = null,
	val priceCny : String? = null,
	val price : String? = null,
	val issueNum : String? = null,
	val soldNum : String? = null,
	val thumbPic : String? = null,
	val onSale : Int? = null,
) : Serializable{
}
