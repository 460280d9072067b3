/*
 * Wraps a list of activity entries; both fields may be null.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeActivitiesListData(
    val hashNext: Int? = null,
    val list: List<HomeActivitiesData>? = null
) : Serializable
