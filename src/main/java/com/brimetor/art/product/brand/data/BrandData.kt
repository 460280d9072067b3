/*
 * Serializable brand record; the mutable brandListData can be filled in after construction.
 */
package com.brimetor.art.product.brand.data

import java.io.Serializable

data class BrandData (val name : String? = null,
				 val icon : String? = null,
				 val introduction : String? = null,
				 var brandListData: BrandListData? = null
) : Serializable {

}
