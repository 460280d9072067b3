/*
 * Holds a nullable list of art goods details and a nullable hashNext integer.
 */
package com.brimetor.art.app.home.data

import java.io.Serializable

data class HomeArtListData(

    val hashNext: Int? = null,
    val list: List<ArtGoodsDetailData>? = null

) : Serializable
