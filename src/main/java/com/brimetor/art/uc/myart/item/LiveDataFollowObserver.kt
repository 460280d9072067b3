/*
 * Forwards the success payload or the error response of each BaseResult it observes to the
 * matching optional callback, and ignores any other result type.
 */
package com.brimetor.art.uc.myart.item

import androidx.lifecycle.Observer
import result.BaseResult
import result.Response

class LiveDataFollowObserver(
    private val empty: (() -> Unit)? = null,
    private val success: ((Any?) -> Unit)? = null,
    private val error: ((Response?) -> Unit)? = null
) : Observer<BaseResult> {
    override fun onChanged(result: BaseResult) {
        dispatch(result)
    }

    private fun dispatch(result: BaseResult) = when (result) {
        is BaseResult.SuccessResult -> success?.invoke(result.data)
        is BaseResult.ErrorResult -> error?.invoke(result.error)
        else -> {}
    }
}
