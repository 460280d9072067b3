/*
 * Serializable response model holding one optional gateway flag, defaulting to null.
 */
package com.brimetor.art.app.wxcloud.data

import java.io.Serializable

data class WxCloudConfigData(
    val wxGateWayFalg: Boolean? = null
) : Serializable
