/*
 * Serializable holder of zero-default focus and hot counts plus a nullable classify list and flag.
 */
package com.brimetor.art.product.beans

import java.io.Serializable

data class  FocusRecommendGroupData (
    //总数
    var focus: Int? = 0,
    var hot: Int? = 0,

    var classifyList: List<ClassifyInfoBean>? = null,
    var isUserClassifyData: Boolean? = null
):Serializable
