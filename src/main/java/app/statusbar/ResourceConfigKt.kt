/*
 * Reads four resource strings once when this file's class loads. Each falls back to a fixed
 * default when resources are unavailable; the two Int values also fall back when the string is not
 * an integer.
 */
@file:JvmName("ResourceConfigKt")

package app.statusbar

import app.ThemeIds

@JvmField
val primaryString: String = getAppResources()?.getString(ThemeIds.themeDefault) ?: "xxx"
@JvmField
val secondaryString: String = getAppResources()?.getString(ThemeIds.themeDark) ?: ""
@JvmField
val primaryInt: Int = getAppResources()?.getString(ThemeIds.themeTranslucent)?.toIntOrNull() ?: 0
@JvmField
val secondaryInt: Int = getAppResources()?.getString(ThemeIds.themeLight)?.toIntOrNull() ?: 1

fun getPrimaryString(): String = primaryString
/**
 * Truthiness test: null, false, blank strings and empty collections, maps or arrays give false;
 * any number, 0 included, gives true.
 */
fun <T> hasValue(value: T?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is String -> value.isNotBlank() && value.isNotEmpty()
    is Collection<*> -> value.isNotEmpty()
    is Map<*, *> -> value.isNotEmpty()
    is Array<*> -> value.isNotEmpty()
    else -> true
}
