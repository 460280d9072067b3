package app.common.core.router.result

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.router.navigation2.navigateForResult
import com.alibaba.android.arouter.facade.Postcard

/**
 * Opens the postcard's page from context and hands its result to callback.
 */
fun navigateWithResult(postcard: Postcard, context: Context?, callback: ActivityResultCallback<ActivityResult>): Any? =
    postcard.navigateForResult(context, callback)
