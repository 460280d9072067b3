/*
 * A screen with no UI that reads the "jumpUrl" extra, which may be null, logs it, passes it to
 * Navigation, and then finishes at once.
 */
package com.brimetor.art.app.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.statusbar.logDebug
import com.syrovio.commonmodule.router.navigation.Navigation

/**
 * 推送跳转
 */
class PushSchemeActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val jumpUrl = intent?.getStringExtra("jumpUrl")
        logDebug("Scheme", "jumpUrl = $jumpUrl")
        Navigation.navigate(this@PushSchemeActivity, jumpUrl)
        finish()
    }
}
