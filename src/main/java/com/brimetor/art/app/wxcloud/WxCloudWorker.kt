/*
 * Background WorkManager job that triggers the gateway config fetch. doWork reports success
 * whatever the fetch outcome, since requestData returns nothing and handles errors itself.
 */
package com.brimetor.art.app.wxcloud

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.statusbar.logDebug

class WxCloudWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {

    }

    override fun doWork(): Result {
        logDebug("http_wx_worker","WxCloudWorker，开始获取微信网关配置")
        WxCloudViewModel().requestData()
        return Result.success()
    }
}
