/*
 * Turns a points-info bean into a map from each diamond type, as a string, to its point value. One
 * lazily created instance serves every caller.
 */
package com.brimetor.art.product.manager

import com.brimetor.api.product.beans.PointsInfoBean

/**
 * 钻石类型数据管理
 *
 */
class DiamondManager {

    companion object {
        /**
         * SYNCHRONIZED mode means callers on several threads at once still build only one
         * instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DiamondManager() }

        fun getInstance() = lazyInstance.value

        /** The same instance, under the names other callers use. */
        fun getLazyInstance() = lazyInstance.value

        /**
         * The JVM name instanceValue keeps this getter from clashing with the getInstance function
         * on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance: DiamondManager
            get() = lazyInstance.value
    }

    /**
     * Builds a new HashMap on each call. A null bean or a null or empty list gives an empty map,
     * and null entries are skipped.
     */
    fun toPointMap(pointsInfo: PointsInfoBean?): Map<String, Double> {
        val diamondPointMap = HashMap<String, Double>()
        if (pointsInfo == null) {
            return diamondPointMap
        }
        val pointList = pointsInfo.pointList
        if (!pointList.isNullOrEmpty()) {
            for (pointInfo in pointList) {
                if (pointInfo == null) {
                    continue
                }
                // Keys come from toString of the type, so two entries with the same type keep only
                // the later point.
                diamondPointMap[pointInfo.diamondType.toString()] = pointInfo.point
            }
        }
        return diamondPointMap
    }

}
