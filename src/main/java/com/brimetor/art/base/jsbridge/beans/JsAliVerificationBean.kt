/*
 * Serializable holder for session, scene, sig and token values, all nullable strings.
 */
package com.brimetor.art.base.jsbridge.beans

import java.io.Serializable

data class JsAliVerificationBean(
    var sessionId: String? = null,
    var scene: String? = null,
    var sig: String? = null,
    var token: String? = null
) : Serializable
