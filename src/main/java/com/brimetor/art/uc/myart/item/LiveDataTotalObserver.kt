/*
 * Observes BaseResult values and turns a success into a MyArtDataTotal callback. A payload of
 * another type arrives as null. An error goes to the error callback, and any other result type is
 * ignored.
 */
package com.brimetor.art.uc.myart.item

import androidx.lifecycle.Observer
import com.brimetor.art.uc.myart.data.MyArtDataTotal
import result.BaseResult
import result.Response

class LiveDataTotalObserver(
    private val empty: (() -> Unit)? = null,
    private val success: ((MyArtDataTotal?) -> Unit)? = null,
    private val error: ((Response?) -> Unit)? = null
) : Observer<BaseResult> {
    override fun onChanged(result: BaseResult) {
        dispatch(result)
    }

    private fun dispatch(result: BaseResult) = when (result) {
        is BaseResult.SuccessResult -> success?.invoke(result.data as? MyArtDataTotal)
        is BaseResult.ErrorResult -> error?.invoke(result.error)
        else -> {}
    }
}
