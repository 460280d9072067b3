/*
 * Serializable notice entry pairing a display name with its link, both nullable.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeTopNoticeList (
    val noticeName:String? = null,
    val noticeUrl:String? = null
) : Serializable
