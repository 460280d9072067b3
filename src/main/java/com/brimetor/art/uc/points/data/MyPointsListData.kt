package com.brimetor.art.uc.points.data

import java.io.Serializable

/**
 * 我的积分列表的数据
 */
data class MyPointsListData (
	val hashNext: Int? = null,
	val list: List<MyPointsListDetailData>? = null
): Serializable
