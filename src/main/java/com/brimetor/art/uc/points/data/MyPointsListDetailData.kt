package com.brimetor.art.uc.points.data

import java.io.Serializable

/**
 * 我的积分页面列表
 */
data class MyPointsListDetailData(
	val operateType: String? = null,
	val businessType: Int? = null,
	val businessDesc: String? = null,
	val point: String? = null,
	val prePoint: String? = null,
	val orderId: String? = null,
	val createTime: Long? = null
): Serializable
