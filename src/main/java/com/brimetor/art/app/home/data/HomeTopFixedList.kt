/*
 * Wraps a nullable list of HomeTopFixedData entries, which defaults to null.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeTopFixedList (
    val homeTopFixedList: List<HomeTopFixedData>? = null

) : Serializable
