/*
 * Serializable local entry holding an id, a text content and a listData flag.
 */
package com.brimetor.art.app.home.data.local

import java.io.Serializable

data class HomeTopLocalData (
    var id:Int,
    var content:String,
    var listData: Boolean,
) : Serializable
