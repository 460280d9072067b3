/*
 * Holds one record's values as a serializable data class; every property has a default, so an
 * instance can be built with no arguments, and all but the first two may be null.
 */
package com.brimetor.art.uc.myart.data

import java.io.Serializable

/**
 * Equality, hashCode, copy and toString use every parameter, including the var ones, so changing a
 * field such as onSaleNum or isFocus after putting the instance in a hash-based set or map changes
 * its hash.
 */
data class MyArtData(
    var localPageType: Int = 0,
    var currentPageUserId: String = "",
    var localTotalNum: Int? = null,
    val albumId: Long? = null,
    val albumType: Int? = null,
    val albumName: String? = null,
    val authorName: String? = null,
    val price: String? = null,
    val priceCny: String? = null,
    val onSale: Int? = null,
    val gType: Int? = null,
    val gId: String? = null,
    val onSaleTime: Long? = null,
    val authorHeadImage: String? = null,
    val time: Long? = null,
    val thumbPic: String? = null,
    val sellLimit: Int? = null,
    val issueNum: Int? = null,
    var onSaleNum: Int? = null,
    var lockingNum: Int? = null,
    val synthesizingNum: Int? = null,
    val gNum: String? = null,
    val totalNum: Int? = null,
    val synthesis: Int? = null,
    val isBurn: Int? = null,
    val payChannel: Int? = null,
    val pointPrice: String? = null,
    var isFocus: Int? = null,
    val id: Long? = null,
    val name: String? = null,
    val sellNum: Int? = null,
    val soldOutNum: Int? = null,
    val coverPic: String? = null,
    val rarity: String? = null,
    val diamondType: Int? = null,
    val isImGroup: Boolean? = null,
    val imGroupId: String? = null,
) : Serializable
