/*
 * One art-detail top-banner media entry with image, video and 3D addresses, dimensions and play
 * mode.
 */
package com.brimetor.art.product.beans

import java.io.Serializable

data class ArtDetailTopBannerBean(
    val id: String? = null,
    val type: String? = null,
    val url: String? = null,
    val videoUrl: String? = null,
    val h3dUrl: String? = null,
    val width: Int? = 0,
    val height: Int? = 0,
    val size: Int? = 0,
    val mediaPlayMode: Int? = 0
) : Serializable
