/*
 * Pairs a nullable list of goods entries with a nullable hashNext integer.
 */
package com.brimetor.art.app.diffalbum.data

import java.io.Serializable

data class DiffAlbumGoodsListData(
    val hashNext: Int? = null,
    val list: List<DiffAlbumGoodsData>? = null,
) : Serializable
