/*
 * Holds one activity entry whose picture, text and jump URL may each be null.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeActivitiesData(
    val pictureUrl: String?=null,
    val title: String?=null,
    val content: String?=null,
    val jumpUrl: String?=null
) : Serializable
