/*
 * Base for preference stores backed by an MMKV instance with ID preferenceName plus "_sp" (by
 * default "mmkv_module_sp"), created on first access.
 */
package com.syrovio.commonmodule.sp2

import app.prefs.SharedPrefsBase
import com.tencent.mmkv.MMKV

abstract class BaseMMKVSharedPrefs(private val preferenceName: String = "mmkv_module") : SharedPrefsBase() {
    val sharedPrefsMMKV:MMKV by lazy { MMKV.mmkvWithID("${preferenceName}_sp") }
}
