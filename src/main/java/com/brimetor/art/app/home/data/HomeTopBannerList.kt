/*
 * Describes one banner entry: url, mobile picture, content type and id, and album type. The two
 * numeric codes default to 0, not null.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeTopBannerList(

    val url: String? = null,
    val picMobile: String? = null,
    val contentType: Int? = 0,
    val contentId: String? = null,
    val albumType: Int? = 0

) : Serializable
