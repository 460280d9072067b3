/*
 * Holds one entry of the home page's tblRecommendBannerList: a picture, url and name, each
 * nullable.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeTopFixedData(

    val pic: String? = null,
    val url: String? = null,
    val name: String? = null

) : Serializable
