package com.brimetor.art.product.beans

import e.b.b.h.b_2
import java.io.Serializable

/**
 * Keys map by name through b_2; missing strings default to empty and numbers to zero, yet explicit
 * nulls stay possible.
 */
data class GUrlsDTO(
    @b_2(name = "id")
    val id: String? = "",
    @b_2(name = "type")
    val type: String? = "",
    @b_2(name = "url")
    val url: String? = "",
    @b_2(name = "videoUrl")
    val videoUrl: String? = "",
    @b_2(name = "width")
    val width: Int? = 0,
    @b_2(name = "height")
    val height: Int? = 0,
    @b_2(name = "size")
    val size: Int? = 0,
    @b_2(name = "mediaPlayMode")
    val mediaPlayMode: Int? = 0
):Serializable
