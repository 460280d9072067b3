/*
 * Property delegate bound to one named MMKV key. It picks the typed getter or putter from the
 * runtime type of the default or assigned value. Each set writes at once.
 */
package app.prefs

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MmkvPref<T>(
    private val sharedPrefs: MMKV,
    private val name: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    /**
     * The branch follows the default's runtime type, so it must match what was stored. A null
     * String read becomes "", for example when a key is unset.
     */
    @Suppress("UNCHECKED_CAST")
    fun readValue(name: String, value: T): T = when (value) {
        is Long -> sharedPrefs.getLong(name, value) as T
        is String -> (sharedPrefs.getString(name, value) ?: "") as T
        is Int -> sharedPrefs.getInt(name, value) as T
        is Boolean -> sharedPrefs.getBoolean(name, value) as T
        is Float -> sharedPrefs.getFloat(name, value) as T
        else -> (sharedPrefs.getString(name, value as String) ?: "") as T
    }

    /**
     * Types other than the five handled are stored as their string form, so 2.5 as a Double
     * becomes "2.5".
     */
    fun writeValue(name: String, value: T): SharedPreferences.Editor = when (value) {
        is Long -> sharedPrefs.putLong(name, value)
        is String -> sharedPrefs.putString(name, value)
        is Int -> sharedPrefs.putInt(name, value)
        is Boolean -> sharedPrefs.putBoolean(name, value)
        is Float -> sharedPrefs.putFloat(name, value)
        else -> sharedPrefs.putString(name, "$value")
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readValue(name, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writeValue(name, value)
    }
}
