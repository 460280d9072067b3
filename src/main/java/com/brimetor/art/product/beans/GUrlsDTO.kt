package com.brimetor.art.product.beans

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Keys map by name through JSONField; missing strings default to empty and numbers to zero, yet explicit
 * nulls stay possible.
 */
data class GUrlsDTO(
    @JSONField(name = "id")
    val id: String? = "",
    @JSONField(name = "type")
    val type: String? = "",
    @JSONField(name = "url")
    val url: String? = "",
    @JSONField(name = "videoUrl")
    val videoUrl: String? = "",
    @JSONField(name = "width")
    val width: Int? = 0,
    @JSONField(name = "height")
    val height: Int? = 0,
    @JSONField(name = "size")
    val size: Int? = 0,
    @JSONField(name = "mediaPlayMode")
    val mediaPlayMode: Int? = 0
):Serializable
