/*
 * Maps numeric diamond level codes to a label and a drawable resource id. findByType scans the
 * constants in order and returns NONE (type 0, empty label, resource 0) for any code that has no
 * match. fromId also delegates to it.
 */
package com.brimetor.art.product.widgets.image

import app.module.goods.product.DiamondIcons

enum class DiamondTypeEnum(var type:Int, var desc: String, var resId: Int) {
    NONE(0, "", 0),
    GOLD(1, "金钻", DiamondIcons.goldIcon),
    RED(2, "红钻", DiamondIcons.redIcon),
    BLUE(3, "蓝钻", DiamondIcons.blueIcon),
    ;

    companion object {
        fun findByType(type: Int) = values().find {
            type == it.type
        } ?: NONE

        /** Same lookup as findByType, under the names other callers use. */
        fun fromType(type: Int) = findByType(type)

        fun fromId(type: Int) = findByType(type)
    }
}
