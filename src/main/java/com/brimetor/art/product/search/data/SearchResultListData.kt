/*
 * One serializable search result row; every field is nullable and defaults to null, and only
 * pageType is a var, so it alone can be reassigned after construction.
 */
package com.brimetor.art.product.search.data

import java.io.Serializable

data class SearchResultListData(
    var pageType: Int?= null,
    val albumId: Long?= null,
    val albumType: Int?= null,
    val albumName: String?= null,
    val priceCny: String?= null,
    val price: String?= null,
    val issueNum: String?= null,
    val soldNum: String?= null,
    val thumbPic: String?= null,
    val onSale: Int?= null,
    val gId: String?= null,
    val gName: String?= null,
    val sellNum: String?= null,
) : Serializable
