/*
 * Image view that shows a diamond level icon: setDiamondType looks the code up in DiamondTypeEnum,
 * and any unknown code falls back to NONE, whose resource id is 0.
 */
package com.brimetor.art.product.widgets.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class DiamondImageView : AppCompatImageView {

    constructor(context: Context, attrs:AttributeSet?) : super(context, attrs) {

    }

    fun setDiamondType(diamondType: Int) {
        val info = DiamondTypeEnum.findByType(diamondType)
        setImageResource(info.resId)
    }
}
