/*
 * Wraps a classification list in the same shape as ClassifyAllListData.
 */
package com.brimetor.art.product.beans

import java.io.Serializable

data class ClassifyUserListData(
    var list : MutableList<ClassifyInfoBean>? = null
): Serializable
