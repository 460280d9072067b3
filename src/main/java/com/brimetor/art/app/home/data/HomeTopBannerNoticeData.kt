/*
 * Pairs the banner and notice payloads so they travel as one Serializable object.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeTopBannerNoticeData (

    val bannerData: HomeTopBannerData? = null,
    val noticeData: HomeTopNoticeData? = null,

    ) : Serializable
