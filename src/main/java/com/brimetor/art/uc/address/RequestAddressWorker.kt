/*
 * Background task that reads a JSON URL from its input data and starts the address file download,
 * without asking for parsed data.
 */
package com.brimetor.art.uc.address

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.statusbar.logDebug

class RequestAddressWorker (context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    companion object {
        private const val TAG = "http_json"
    }
    override fun doWork(): Result {
        logDebug(TAG, "开始获取地址json")
        val remoteJsonUrlKey = "remote_json_url"
        val worker = RequestAddressViewModel()
        // A missing remote_json_url input becomes an empty URL.
        val remoteJsonUrl = inputData.getString(remoteJsonUrlKey) ?: ""
        worker.requestAddressData(remoteJsonUrl)
        // Success is returned without checking how the download turned out.
        return Result.success()
    }
}
