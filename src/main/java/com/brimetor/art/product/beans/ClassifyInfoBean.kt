/*
 * One classification's id, display name and numeric status, all nullable.
 */
package com.brimetor.art.product.beans

import java.io.Serializable

data class ClassifyInfoBean (
    var id : String? = null,
    var classifyName : String? = null,
    var status : Int? = null
): Serializable
