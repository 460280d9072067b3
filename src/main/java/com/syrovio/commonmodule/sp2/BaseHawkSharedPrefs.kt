/*
 * Base for preference stores backed by a SecurePreferences file named preferenceName plus "_sp",
 * opened lazily with the app context.
 */
package com.syrovio.commonmodule.sp2

import app.statusbar.getAppContext
import app.prefs.SharedPrefsBase
import securestore.SecurePreferences

abstract class BaseHawkSharedPrefs(private val preferenceName: String) : SharedPrefsBase() {
    val sharedPrefsHawk: SecurePreferences by lazy { SecurePreferences(getAppContext()!!, "${preferenceName}_sp") }
}
