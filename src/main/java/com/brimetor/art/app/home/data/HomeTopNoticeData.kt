/*
 * Serializable holder for a list of top notices and an optional more link, with every field
 * nullable and defaulting to null.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeTopNoticeData (
    val moreUrl:String? = null,
    val notice: List<HomeTopNoticeList>? = null
) : Serializable
