package com.syrovio.commonmodule.sp2

import app.statusbar.getAppContext
import app.prefs.SharedPrefsBase
import app.storage.hawk.core.HawkStore

abstract class BaseHawkSharedPrefs(private val preferenceName: String) : SharedPrefsBase() {
    /**
     * Store is built on first access, so the app context must exist by then; name gets "_sp"
     * appended.
     */
    val sharedPrefsHawk: HawkStore by lazy { HawkStore(getAppContext(), "${preferenceName}_sp") }
}
