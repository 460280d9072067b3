/*
 * Activity lifecycle callbacks that track activities in ActivityStack and give each
 * FragmentActivity its own result launcher when it is created. The launcher is stored in the
 * shared launchers map under a key, and the key is written into the activity's intent so
 * getResultLauncher can find it later. On destroy the launcher is unregistered and removed.
 */
package app.router.navigation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.router.navigation.ActionMap
import app.router.navigation.ActivityStack
import activity.ActivityLifecycleAdapter

open class ResultLauncherCallbacks : ActivityLifecycleAdapter() {
    fun updateRouteCount() {
        // 存在登录页时清除已记录的路由
        if (ActivityStack.findLoginActivity() != null) {
            ActionMap.removeActions(1)
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (activity == null) return
        ActivityStack.push(activity)
        if (activity is FragmentActivity) {
            // Registering in onActivityCreated meets the AndroidX rule that
            // registerForActivityResult is called before the activity is STARTED. An example key
            // is "MainActivity" followed by the current millisecond count.
            val key = "${activity::class.java.simpleName}${System.currentTimeMillis()}"
            val launcher = ResultLauncher<Intent, ActivityResult>(activity, ActivityResultContracts.StartActivityForResult())
            activity.intent.putExtra("activity_result_contract_key", key)
            launchers[key] = launcher
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        super.onActivityDestroyed(activity)
        if (activity == null) return
        // This runs before remove, so the activity being destroyed is still in ActivityStack when
        // the login check happens.
        updateRouteCount()
        ActivityStack.remove(activity)
        val key = activity.intent?.getStringExtra("activity_result_contract_key")
        if (key != null && launchers.containsKey(key)) {
            launchers[key]?.unregister()
            launchers.remove(key)
        }
    }

    companion object {
        /**
         * A shared map that holds each launcher, and through it its activity, until that activity
         * is destroyed.
         */
        val launchers = mutableMapOf<String, ResultLauncher<Intent, ActivityResult>>()
    }
}
