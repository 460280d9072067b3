/*
 * Queues a one-time WorkManager job for the given worker class, passes the map as its input data
 * and returns the request id.
 */
@file:JvmName("WorkRequestKt")

package app.jetpack

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 使用 WorkManager 提交一次性任务
 * @param context Context
 * @param classT Class<T>
 * @param params Map<String, Any?>
 */
fun <T : ListenableWorker> enqueueWorker(
    context: Context,
    classT: Class<T>,
    params: Map<String, Any?>,
): UUID {
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    // Data accepts only primitives, strings and their arrays as values, and any other value type
    // makes putAll throw IllegalArgumentException.
    val inputData = Data.Builder()
        .putAll(params)
        .build()
    // With linear backoff each retry waits 10 s times the attempt count, giving e.g. 10 s, 20 s,
    // 30 s.
    val workerRequest = OneTimeWorkRequest.Builder(classT).setInputData(inputData)
        .setBackoffCriteria(
            BackoffPolicy.LINEAR,
            10000,
            TimeUnit.MILLISECONDS,
        ).build()
    WorkManager.getInstance(context.applicationContext)
        .enqueue(workerRequest)
    return workerRequest.id
}
