/*
 * An abstract class with no members, so it adds no state or behavior.
 */
package app.prefs

abstract class SharedPrefsBase
