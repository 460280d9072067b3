/*
 * Empty Application subclass, open so an app can extend it.
 */
package app

import android.app.Application

open class BaseApplication: Application()
{
}
