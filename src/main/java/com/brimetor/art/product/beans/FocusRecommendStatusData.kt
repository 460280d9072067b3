/*
 * Serializable holder of just the focus and hot counts, nullable yet defaulting to zero.
 */
package com.brimetor.art.product.beans

import java.io.Serializable

data class  FocusRecommendStatusData(
    //总数
    var focus: Int? = 0,
    var hot: Int? = 0,

):Serializable
