package com.brimetor.art.product.beans

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Each field maps to the same-named key through JSONField; width and height default to zero.
 */
data class GDetailUrlsDTO(
    @JSONField(name = "url")
    val url: String? = "",
    @JSONField(name = "width")
    val width: Int? = 0,
    @JSONField(name = "height")
    val height: Int? = 0

):Serializable
