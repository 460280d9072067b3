/*
 * Turns each BaseResult from a LiveData stream into callbacks for a single HomeArtListData:
 * success data goes to onSuccess with its local-data flag, error results pass their Response to
 * onError, and any other result kind is ignored.
 */
package com.brimetor.art.app.home.ui

import androidx.lifecycle.Observer
import result.BaseResult
import result.Response
import com.brimetor.art.app.home.data.HomeArtListData

class ArtListObserver(
    private val extra: (() -> Unit)?,
    private val onSuccess: ((HomeArtListData?, Boolean) -> Unit)?,
    private val onError: ((Response?) -> Unit)?
) : Observer<BaseResult> {

    override fun onChanged(t: BaseResult) {
        dispatchResult(t)
    }

    private fun dispatchResult(result: BaseResult) {
        when (result) {
            is BaseResult.SuccessResult -> {
                // When data is not a HomeArtListData, the safe cast gives null, and onSuccess
                // still runs with that null.
                val data = result.data as? HomeArtListData
                onSuccess?.invoke(data, result.isLocalData)
            }

            is BaseResult.ErrorResult -> {
                onError?.invoke(result.error)
            }

            else -> {}
        }
    }
}
