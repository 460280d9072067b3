package com.brimetor.art.uc.address.data

import java.io.Serializable

/**
 * 描    述：市数据
 */
data class AddressCityData(
    val code: String? = null,
    val name: String? = null,
    val province: String? = null,
    val city: String? = null,
    val children: List<AddressDistrictData>? = null
) : Serializable
