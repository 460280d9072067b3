package com.brimetor.art.product.beans

import e.b.b.h.b_2
import java.io.Serializable

/**
 * Each field maps to the same-named key through b_2; width and height default to zero.
 */
data class GDetailUrlsDTO(
    @b_2(name = "url")
    val url: String? = "",
    @b_2(name = "width")
    val width: Int? = 0,
    @b_2(name = "height")
    val height: Int? = 0

):Serializable
