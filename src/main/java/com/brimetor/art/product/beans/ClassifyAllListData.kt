/*
 * Wraps a nullable, mutable list of classification entries.
 */
package com.brimetor.art.product.beans

import java.io.Serializable

data class ClassifyAllListData(
    var list : MutableList<ClassifyInfoBean>? = null
): Serializable
