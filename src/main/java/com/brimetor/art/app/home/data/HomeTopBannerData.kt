/*
 * Wraps only the banner list, which is null when absent.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeTopBannerData(

    val banner: List<HomeTopBannerList>? = null

) : Serializable
