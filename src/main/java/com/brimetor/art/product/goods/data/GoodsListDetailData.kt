/*
 * Carries one goods entry; every field is nullable and defaults to null, and only issueNum can be
 * reassigned after construction.
 */
package com.brimetor.art.product.goods.data

import java.io.Serializable

data class GoodsListDetailData(
    val albumType: Int? = null,
    val albumId: Long? = null,
    val gId: Long? = null,
    val gName: String? = null,
    val gNum: String? = null,
    var issueNum: String? = null,
    val tokenId: String? = null,
    val gStatus: Int? = null,
    val onSale: Int? = null,
    val priceCny: String? = null,
    val isBuy: Int? = null
) : Serializable
