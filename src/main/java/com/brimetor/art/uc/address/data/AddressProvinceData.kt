package com.brimetor.art.uc.address.data

import java.io.Serializable

/**
 * 描    述：省数据
 */
data class AddressProvinceData(
    val code: String? = null,
    val name: String? = null,
    val province: String? = null,
    val children: List<AddressCityData>? = null
) : Serializable
