package com.brimetor.art.app.activity

import android.os.Bundle
import c.m.d.d_2
import app.statusbar.logDebug
import com.syrovio.commonmodule.router.navigation.Navigation

/**
 * 推送跳转
 */
class PushSchemeActivity : d_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val jumpUrl = intent?.getStringExtra("jumpUrl")
        logDebug("Scheme", "jumpUrl = $jumpUrl")
        Navigation.navigate(this@PushSchemeActivity, jumpUrl)
        // The activity finishes right after dispatching, so it never stays on the back stack, even
        // when jumpUrl is null.
        finish()
    }
}
