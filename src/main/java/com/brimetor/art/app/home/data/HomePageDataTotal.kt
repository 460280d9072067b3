/*
 * Gathers the home page payload in one Serializable object: banner, notice, classifice and
 * recommend lists, plus three tab flags. The lists default to null and the flags default to false.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

/**
 * The classifice elements are untyped, so any reader must cast each item itself.
 */
data class HomePageDataTotal(

    val banner: List<HomeTopBannerList>? = null,
    val notice: List<HomeTopNoticeList>? = null,
    val classifice: List<*>? = null,
    val tblRecommendBannerList: List<HomeTopFixedData>? = null,

    val homePelnoVelTabFlag: Boolean = false, // 盲盒
    val homeArtAdvanceTabFlag: Boolean = false,
    val homeActivitiesTabFlag: Boolean = false,

) : Serializable
