package com.brimetor.art.uc.points.data

import java.io.Serializable

/**
 * 我的积分页面的实体类
 */
data class MyPointsData(
	val point: String? = null,
	val pointFromDate: String? = null,
): Serializable
