/*
 * Keeps four filter dictionaries (search sort, all type, all sort and blind sort) as JSON strings
 * in FilterPrefs and reads them back as typed lists. saveFilterDicInfo splits one bean into the
 * four save calls. Each getter reads and parses the stored string on every call, so nothing is
 * cached in memory and a read reflects only the last save. The two properties forward to their
 * matching get functions.
 */
package com.brimetor.art.product.manager

import com.brimetor.api.product.beans.FilterDicInfoBean
import com.alibaba.fastjson.TypeReference
import app.prefs.FilterPrefs
import app.util2.JsonUtils
import app.util2.LogTool

/**
 * 筛选数据管理
 *
 */
class FilterDicManager {

    companion object {
        /**
         * SYNCHRONIZED mode keeps concurrent first calls to a single instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FilterDicManager() }

        fun getInstance() = lazyInstance.value

        /** The same instance, under the names other callers use. */
        fun getLazyInstance() = lazyInstance.value

        @get:JvmName("instanceValue")
        val instance: FilterDicManager
            get() = lazyInstance.value
    }

    /**
     * This is given its own JVM name because the default getter name, getAllSortList, would clash
     * with the function of that name.
     */
    @get:JvmName("allSortListValue")
    val allSortList: List<FilterDicInfoBean.DicInfoBean>?
        get() = getAllSortList()

    @get:JvmName("blindSortListValue")
    val blindSortList: List<FilterDicInfoBean.DicInfoBean>?
        get() = getBlindSortList()

    /**
     * A null bean writes nothing and leaves the earlier stored lists in place. A non-null bean
     * overwrites all four keys, including those whose field is null.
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
        // The whole list is stored as one string and replaces the earlier value. Nothing is merged
        // with what was stored before.
        val searchSortJson = JsonUtils.toJSONString(searchSort)
        FilterPrefs.filterSortDic = searchSortJson
    }

    fun getSearchSortList(): List<FilterDicInfoBean.DicInfoBean>? {
        val searchSortJson = FilterPrefs.filterSortDic
        // The TypeReference subclass keeps the element type at runtime, so fastjson returns
        // DicInfoBean items rather than generic JSON objects.
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            searchSortJson, SearchSortTypeToken()
        )
    }

    /**
     * Subclassing is what captures the generic type. Each of the four token classes declares the
     * same list type.
     */
    private class SearchSortTypeToken : TypeReference<List<FilterDicInfoBean.DicInfoBean>>() {}

    fun saveAllTypeList(allTypeList: List<FilterDicInfoBean.DicInfoBean>?) {
        val allTypeJson = JsonUtils.toJSONString(allTypeList)
        FilterPrefs.filterAllTypeDic = allTypeJson
    }

    fun getAllTypeList(): List<FilterDicInfoBean.DicInfoBean>? {
        val allTypeJson = FilterPrefs.filterAllTypeDic
        // Logs the raw stored JSON on every call, before parsing it.
        LogTool.log("###### getFilterDicAllTypeInfo_json: $allTypeJson")
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            allTypeJson, AllTypeTypeToken()
        )
    }

    private class AllTypeTypeToken : TypeReference<List<FilterDicInfoBean.DicInfoBean>>() {}

    /**
     * Same pattern as the other savers, under its own FilterPrefs key.
     */
    fun saveBlindSortList(blindSortList: List<FilterDicInfoBean.DicInfoBean>?) {
        val blindSortJson = JsonUtils.toJSONString(blindSortList)
        FilterPrefs.filterBlindSortDic = blindSortJson
    }

    fun getBlindSortList(): List<FilterDicInfoBean.DicInfoBean>? {
        val blindSortJson = FilterPrefs.filterBlindSortDic
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            blindSortJson, BlindSortTypeToken()
        )
    }

    private class BlindSortTypeToken : TypeReference<List<FilterDicInfoBean.DicInfoBean>>() {}

    /**
     * Only this setter and saveFilterDicInfo write the all-sort key here.
     */
    fun saveAllSortList(allSortList: List<FilterDicInfoBean.DicInfoBean>?) {
        val allSortJson = JsonUtils.toJSONString(allSortList)
        FilterPrefs.filterAllSortDic = allSortJson
    }

    fun getAllSortList(): List<FilterDicInfoBean.DicInfoBean>? {
        val allSortJson = FilterPrefs.filterAllSortDic
        return JsonUtils.parseTypedObject<List<FilterDicInfoBean.DicInfoBean>>(
            allSortJson, AllSortTypeToken()
        )
    }

    private class AllSortTypeToken : TypeReference<List<FilterDicInfoBean.DicInfoBean>>() {}

}
