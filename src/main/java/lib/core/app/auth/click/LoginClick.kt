package lib.core.app.auth.click

import android.view.View
import app.router.navigation.LoginGuard

/**
 * A click on this view runs action once the user is logged in (LoginGuard: login first when not).
 */
fun View.bindLoginClick(action: () -> Unit) = LoginGuard.bindLoginClick(this, action)
