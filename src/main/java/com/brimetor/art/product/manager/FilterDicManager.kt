package com.brimetor.art.product.manager

import com.brimetor.api.product.beans.FilterDicInfoBean
import e.b.b.g_2
import app.prefs.FilterPrefs
import app.util2.JsonUtils
import app.util2.LogTool

/**
 * 筛选数据管理
 *
 */
class FilterDicManager {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FilterDicManager() }

        fun getInstance() = lazyInstance.value
    }

    /**
     * A null bean leaves all four stored lists as they were. Otherwise all four are written in
     * turn, and a null field is still passed on to its save method.
     */
    fun saveFilterDicInfo(filterDicInfo: FilterDicInfoBean?) {
        if (filterDicInfo == null) {
            return
        }

        saveSearchSortList(filterDicInfo.searchSort)
        saveAllTypeList(filterDicInfo.allType)
        saveAllSortList(filterDicInfo.allSort)
        saveBlindSortList(filterDicInfo.blindSort)
    }

    fun saveSearchSortList(searchSort: List<FilterDicInfoBean.DicInfoBean>?) {
        val searchSortJson = JsonUtils.toJSONString(searchSort)
        FilterPrefs.setFilterSortDic(searchSortJson)
    }

    /**
     * The result is nullable. Callers must handle a null list as well as an empty one.
     */
    fun getSearchSortList(): List<FilterDicInfoBean.DicInfoBean>? {
        val searchSortJson = FilterPrefs.getFilterAllSortDic2()
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            searchSortJson, SearchSortTypeToken()
        )
    }

    /**
     * Each getter has its own private token subclass carrying the full List element type for
     * parsing. Change the token if the stored element type changes.
     */
    private class SearchSortTypeToken : g_2<List<FilterDicInfoBean.DicInfoBean>>() {}

    fun saveAllTypeList(allTypeList: List<FilterDicInfoBean.DicInfoBean>?) {
        val allTypeJson = JsonUtils.toJSONString(allTypeList)
        FilterPrefs.setFilterAllTypeDic(allTypeJson)
    }

    fun getAllTypeList(): List<FilterDicInfoBean.DicInfoBean>? {
        val allTypeJson = FilterPrefs.getFilterAllTypeDic2()
        // This logs the whole stored JSON each time the all-type list is read.
        LogTool.log("###### getFilterDicAllTypeInfo_json: $allTypeJson")
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            allTypeJson, AllTypeTypeToken()
        )
    }

    private class AllTypeTypeToken : g_2<List<FilterDicInfoBean.DicInfoBean>>() {}

    fun saveBlindSortList(blindSortList: List<FilterDicInfoBean.DicInfoBean>?) {
        val blindSortJson = JsonUtils.toJSONString(blindSortList)
        FilterPrefs.setFilterBlindSortDic(blindSortJson)
    }

    fun getBlindSortList(): List<FilterDicInfoBean.DicInfoBean>? {
        val blindSortJson = FilterPrefs.getFilterBlindSortDic2()
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            blindSortJson, BlindSortTypeToken()
        )
    }

    private class BlindSortTypeToken : g_2<List<FilterDicInfoBean.DicInfoBean>>() {}

    fun saveAllSortList(allSortList: List<FilterDicInfoBean.DicInfoBean>?) {
        val allSortJson = JsonUtils.toJSONString(allSortList)
        FilterPrefs.setFilterAllSortDic(allSortJson)
    }

    fun getAllSortList(): List<FilterDicInfoBean.DicInfoBean>? {
        val allSortJson = FilterPrefs.getFilterSortDic2()
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            allSortJson, AllSortTypeToken()
        )
    }

    private class AllSortTypeToken : g_2<List<FilterDicInfoBean.DicInfoBean>>() {}

}
