package com.brimetor.art.product.beans

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 实物专辑详情bean
 */
data class PhysicalAlbumDetailBean(
    @JSONField(name = "id")
    val id: String? = "",
    @JSONField(name = "gDetailUrls")
    val gDetailUrls: String? = "",
    @JSONField(name = "gUrls")
    val gUrls: List<GUrlsDTO>? = null,
    @JSONField(name = "orderPic")
    val orderPic: String? = "",
    @JSONField(name = "price")
    val price: String? = "",
    @JSONField(name = "name")
    val name: String? = "",
    @JSONField(name = "saleNum")
    val saleNum: Int? = 0,
    @JSONField(name = "totalNum")
    val totalNum: Int? = 0,
    @JSONField(name = "buyFlag")
    val buyFlag: Int? = 0,
    @JSONField(name = "remainingNum")
    val remainingNum: Int? = 0,
    @JSONField(name = "startTime")
    val startTime: Long? = 0L,
    @JSONField(name = "canBuyNum")
    val canBuyNum: Int? = 0,
    @JSONField(name = "diamondType")
    val diamondType: Int = 0
) : Serializable
