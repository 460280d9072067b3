/*
 * Keeps the user id and phone in the "user_hawk" secure store. The user counts as logged in only
 * when hasValue holds for the id and the id is not "0".
 */
package app.prefs

import app.statusbar.hasValue
import com.syrovio.commonmodule.sp2.BaseHawkSharedPrefs

object UserPrefs : BaseHawkSharedPrefs("user_hawk") {

    var userId: String by HawkPref(sharedPrefsHawk, "app_user_id", "")
    var userPhone: String by HawkPref(sharedPrefsHawk, "app_user_phone", "")

    fun isLoggedIn(): Boolean {
        return userId.hasValue() && userId != "0"
    }
}
