package com.brimetor.art.uc.address.data

import java.io.Serializable

/**
 * 描    述：区县数据
 */
data class AddressDistrictData(
    val code: String? = null,
    val name: String? = null,
    val province: String? = null,
    val area: String? = null
) : Serializable
