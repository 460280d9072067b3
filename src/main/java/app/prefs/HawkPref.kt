/*
 * Property delegate bound to one named key of a SecurePreferences store. Each get calls readValue
 * with defaultValue, and each set calls writeValue; both pass straight to the store's b and c.
 */
package app.prefs

import securestore.SecurePreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class HawkPref<T>(
    private val sharedPrefs: SecurePreferences,
    private val name: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    fun readValue(name: String, value: T): T = sharedPrefs.b(name, value)

    fun writeValue(name: String, value: T): Boolean = sharedPrefs.c(name, value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readValue(name, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writeValue(name, value)
    }
}
