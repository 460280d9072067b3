/*
 * Holds one goods or album entry as nullable values, plus local flags that the client sets itself;
 * Serializable lets Java serialization write it whole.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

/**
 * Every parameter has a default, so it builds with no arguments; only the local fields and onSale
 * are var, so other changes need copy().
 */
data class ArtGoodsDetailData(
    var localItemId:Int?=null,
    var localFirstItem:Boolean=false,//是否首次
    var localPageType:Int=0,//页面类型
    var localData:Boolean=false,//是否是自定义的
    val albumId: Long? = null,
    val albumType: Int? = null,
    val albumName: String? = null,
    val authorName: String? = null,
    val price: String? = null,
    val priceCny: String? = null,
    var onSale: Int? = null,
    val gType: Int? = null,
    val gId: Long? = null,
    val onSaleTime: Long? = null,
    val authorHeadImage: String? = null,
    val time: Long? = null,
    val thumbPic: String? = null,
    val sellLimit: Int? = null,
    val issueNum: Int? = null,
    val id: Long? = null,
    val name: String? = null,
    val sellNum: Int? = null,
    val soldOutNum: Int? = null,
    val coverPic: String? = null
) : Serializable
