package com.brimetor.art.uc.address.data

import java.io.Serializable

/**
 * 描    述：地址数据
 */
data class AddressItemData(
    val code: String? = null,
    val name: String? = null,
    var type: Int? = null,
    val children: List<AddressDistrictData>? = null
) : Serializable
