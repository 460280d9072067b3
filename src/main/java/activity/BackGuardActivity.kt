/*
 * Back presses go to fragments first; default handling runs only if unconsumed.
 */
package activity

import ui.FragmentUtils

abstract class BackGuardActivity: PermissionActivity() {

    override fun onBackPressed() {
        if (!FragmentUtils.handleActivityBack(this)) {
            super.onBackPressed()
        }
    }
}
