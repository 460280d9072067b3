/*
 * Routes an ARouter Postcard to its destination and lets activity routes send their result back
 * through a launcher registered earlier for the calling activity. navigateForResult turns a
 * context into the activity returned by findBaseActivity. The public navigate then completes the
 * route, reports lost or found, and runs interceptors unless the postcard is green-channel. Last,
 * the private navigate starts an activity, returns a provider or builds a fragment. Activity
 * launches find their launcher by a key that ResultLauncherCallbacks.onActivityCreated put in the
 * activity's intent. If that key is absent, the launch does nothing and the result callback is
 * never called.
 */
package app.router.navigation2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.statusbar.findBaseActivity
import app.statusbar.logDebug
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Dispatches by route type. Activities go through the caller's result launcher and yield null,
 * providers return their instance, fragments are built with a no-argument constructor, and any
 * other type yields null.
 */
private fun Postcard.navigate(activity: FragmentActivity, activityResultCallback: ActivityResultCallback<ActivityResult>): Any? {
    return when (type) {
        RouteType.ACTIVITY -> {
            val currentContext: Context? = activity
            val intent = Intent(currentContext, destination)
            extras?.let { intent.putExtras(it) }
            // A value of -1 means no flags were set, so the intent keeps its default flags.
            if (flags != -1) {
                intent.flags = flags
            }
            activity.runOnUiThread {
                // The transition is overridden only when both the enter and exit animations are
                // set.
                if (enterAnim != -1 && exitAnim != -1) {
                    @Suppress("DEPRECATION")
                    activity.overridePendingTransition(enterAnim, exitAnim)
                }
                logDebug("RouterNavigation", "_navigation: registerForActivityResult()")
                activity.launchForResult(intent, activityResultCallback)
            }

            null
        }
        RouteType.PROVIDER -> provider
        RouteType.FRAGMENT -> {
            try {
                // The destination needs a public no-argument constructor. An instance that is not
                // a Fragment is returned without arguments.
                val fragmentMeta = destination.getConstructor().newInstance()
                if (fragmentMeta is Fragment) {
                    fragmentMeta.arguments = extras
                }
                fragmentMeta
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else -> null
    }
}

/**
 * Reads the key from this activity's intent. A missing or empty key gives null, and so does a key
 * whose launcher was already removed when its activity was destroyed.
 */
fun FragmentActivity.getResultLauncher(): ResultLauncher<Intent, ActivityResult>? {
    val activityResultContractKey = intent.getStringExtra("activity_result_contract_key") ?: ""
    logDebug("RouterNavigation", "FragmentActivity.activityResultLauncher: $activityResultContractKey")
    return if (TextUtils.isEmpty(activityResultContractKey)) {
        null
    } else {
        ResultLauncherCallbacks.launchers[activityResultContractKey]
    }
}

/**
 * Returns null when the activity is null, when the route is lost, or while interceptors decide.
 * Otherwise it returns the result of the private dispatch.
 */
fun Postcard.navigate(activity: FragmentActivity?, callback: NavigationCallback?, activityResultCallback: ActivityResultCallback<ActivityResult>): Any? {
    if (activity == null) return null
    try {
        // Fills in the destination and type from the route table, and throws NoRouteFoundException
        // for an unknown path.
        LogisticsCenter.completion(this)
    } catch (ex: NoRouteFoundException) {
        return if (null != callback) {
            callback.onLost(this)
            null
        } else {
            // No callback for lost, try to use custom DegradeService
            val degradeService = ARouter.getInstance().navigation(DegradeService::class.java)
            degradeService?.onLost(activity, this)
            null
        }
    }
    if (null != callback) {
        callback.onFound(this)
    }
    val interceptorService = ARouter.getInstance().navigation(InterceptorService::class.java)
    // Green-channel postcards skip interception. Otherwise dispatch happens only when an
    // interceptor continues, and the caller gets null at once.
    if (!isGreenChannel && null != interceptorService) {
        interceptorService.doInterceptions(this, object : InterceptorCallback {
            /**
             * Continue process
             *
             * @param postcard route meta
             */
            override fun onContinue(postcard: Postcard?) {
                // Ignores the postcard argument and dispatches this outer postcard.
                navigate(activity, activityResultCallback)
            }
            /**
             * Interrupt process, pipeline will be destory when this method called.
             *
             * @param exception Reson of interrupt.
             */
            override fun onInterrupt(exception: Throwable?) {
                callback?.onInterrupt(this@navigate)
            }
        })
        return null
    }
    return navigate(activity, activityResultCallback)
}

fun Postcard.navigateForResult(context: Context?, activityResultCallback: ActivityResultCallback<ActivityResult>): Any? {
    logDebug("RouterNavigation", "Postcard.navigationForResult: $activityResultCallback")
    // Passes a null NavigationCallback, so lost routes go to the DegradeService and interrupts are
    // not reported.
    return navigate(if (context == null) null else findBaseActivity(context), null, activityResultCallback)
}

/**
 * With no launcher, the intent is never started.
 */
fun FragmentActivity.launchForResult(intent: Intent, activityResultCallback: ActivityResultCallback<ActivityResult>?) {
    val launcher = getResultLauncher()
    logDebug("RouterNavigation", "FragmentActivity.registerForActivityResult: $launcher")
    launcher?.launch(intent, activityResultCallback)
}
