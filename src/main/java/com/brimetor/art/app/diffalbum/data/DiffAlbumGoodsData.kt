/*
 * One album goods entry: every field is nullable, defaults to null, and the whole object is
 * Java-serializable.
 */
package com.brimetor.art.app.diffalbum.data

import java.io.Serializable

data class DiffAlbumGoodsData(
    var marketTypeLocal: String? = null,
    val albumId: String? = null,
    val albumName: String? = null,
    val albumType: Int? = null,
    val gId: String? = null,
    val gName: String? = null,
    val priceCny: String? = null,
    val gIdentifier: String? = null,
    val gIssueNum: Int? = null,
    val onSale: Int? = null,
    val thumbPic: String? = null,
    var onSaleTime: Long? = null,
    var systemTime: Long? = null,
    val diamondType: Int? = null,
) : Serializable
