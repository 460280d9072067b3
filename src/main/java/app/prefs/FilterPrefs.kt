package app.prefs

import com.syrovio.commonmodule.sp2.BaseMMKVSharedPrefs

object FilterPrefs : BaseMMKVSharedPrefs() {

    /** The store these values live in (OpenScreenAdPrefs keeps its values here too). */
    val mmkv get() = sharedPrefsMMKV

    /**
     * Each key holds one filter dictionary as a string; an empty string means nothing has been
     * stored.
     */
    var filterSortDic: String by MmkvPref(sharedPrefsMMKV, "filter_sort_dic_art_search", "")

    var filterAllSortDic: String by MmkvPref(sharedPrefsMMKV, "filter_sort_dic_art_all", "")

    var filterAllTypeDic: String by MmkvPref(sharedPrefsMMKV, "filter_type_dic_art_all", "")

    var filterBlindSortDic: String by MmkvPref(sharedPrefsMMKV, "filter_sort_dic_blind_box", "")
}
