/*
 * Holds one album's fields as a Kotlin data class, so equals, hashCode, copy and toString come
 * from all the constructor parameters. Implementing Serializable lets instances pass through Java
 * serialization, which works because every field is a string or boxed number.
 */
package com.brimetor.art.app.diffalbum.data

import java.io.Serializable

/**
 * Only albumType and gIssueNum are var, so only they can change after construction; every other
 * field is fixed once built and defaults to null.
 */
data class DiffAlbumData(var albumType: Int = 1,//这个字段是自定义赋值，默认1
                         val albumId: String? = null, //专辑ID
                         val albumAppPic: String? = null, //4:3的图
                         val albumSquarePic: String? = null, //方图
                         val albumName: String? = null, //专辑标题
                         val brandId: Long? = null, //权益ID
                         var gIssueNum: Int? = null, //当前期数 //修改后的期数
                         val issueNum: Int? = null, //权益期数
                         val soldNum: Int? = null, //已售量
                         val isFocus: Int? = null, //是否关注0-未关注 1-已关注
                         val pointPrice: String? = null, //权益钻石价格
                         val diamondType: Int? = null, //权益钻石类型
                         val pointBatchBuy: Int? = null, //权益是否批量购买0:不可以 1:可以
                         val maxBuyCount:Int?=null,
                         val gId:String?=null,
                         val gIdentifier:String?=null,
                         val onSale:Int?=null,//是否上架
                         val onSaleTime:Long?=null,//上架时间
                         val systemTime:Long?=null,//系统时间
                         val priceCny:String?=null
):
    Serializable
