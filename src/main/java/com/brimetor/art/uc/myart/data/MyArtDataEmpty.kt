/*
 * Serializable holder for two nullable page-type integers, both null by default.
 */
package com.brimetor.art.uc.myart.data

import java.io.Serializable

data class MyArtDataEmpty(
    val pageType: Int? = null,
    val pageTypeArt: Int? = null

): Serializable
