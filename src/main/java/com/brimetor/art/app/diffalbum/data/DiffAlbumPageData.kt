/*
 * Combines a DiffAlbumData with a DiffAlbumGoodsListData; either may be null.
 */
package com.brimetor.art.app.diffalbum.data

import java.io.Serializable

data class DiffAlbumPageData(
    val albumInfo: DiffAlbumData? = null,
    val albumGoodsListInfo: DiffAlbumGoodsListData? = null,
) : Serializable
