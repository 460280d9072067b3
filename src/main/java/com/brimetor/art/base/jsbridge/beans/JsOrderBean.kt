/*
 * Serializable holder for a single nullable order id string.
 */
package com.brimetor.art.base.jsbridge.beans

import java.io.Serializable

data class JsOrderBean(
    var orderId: String? = null
) : Serializable
