package com.brimetor.art.product.beans

import e.b.b.h.b_2
import java.io.Serializable

/**
 * 实物专辑详情bean
 */
data class PhysicalAlbumDetailBean(
    @b_2(name = "id")
    val id: String? = "",
    @b_2(name = "gDetailUrls")
    val gDetailUrls: String? = "",
    @b_2(name = "gUrls")
    val gUrls: List<GUrlsDTO>? = null,
    @b_2(name = "orderPic")
    val orderPic: String? = "",
    @b_2(name = "price")
    val price: String? = "",
    @b_2(name = "name")
    val name: String? = "",
    @b_2(name = "saleNum")
    val saleNum: Int? = 0,
    @b_2(name = "totalNum")
    val totalNum: Int? = 0,
    @b_2(name = "buyFlag")
    val buyFlag: Int? = 0,
    @b_2(name = "remainingNum")
    val remainingNum: Int? = 0,
    @b_2(name = "startTime")
    val startTime: Long? = 0L,
    @b_2(name = "canBuyNum")
    val canBuyNum: Int? = 0,
    @b_2(name = "diamondType")
    val diamondType: Int = 0
) : Serializable
