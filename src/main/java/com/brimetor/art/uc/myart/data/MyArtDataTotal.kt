/*
 * Serializable page of MyArtData items with a nullable hashNext; both default to null.
 */
package com.brimetor.art.uc.myart.data

import java.io.Serializable

data class MyArtDataTotal(
    val hashNext: Int? = null,
    val list: List<MyArtData>? = null

):Serializable
