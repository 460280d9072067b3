package app.prefs

import com.syrovio.commonmodule.sp2.BaseMMKVSharedPrefs

object FilterPrefs : BaseMMKVSharedPrefs() {

    /**
     * Each key holds one filter dictionary as a string; an empty string means nothing has been
     * stored.
     */
    var filterSortDic: String by MmkvPref(getSharedPrefsMMKV(), "filter_sort_dic_art_search", "")

    var filterAllSortDic: String by MmkvPref(getSharedPrefsMMKV(), "filter_sort_dic_art_all", "")

    var filterAllTypeDic: String by MmkvPref(getSharedPrefsMMKV(), "filter_type_dic_art_all", "")

    var filterBlindSortDic: String by MmkvPref(getSharedPrefsMMKV(), "filter_sort_dic_blind_box", "")
}
