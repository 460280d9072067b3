/*
 * Declares reading a HomeTopLocalData by type, possibly null, and saving one.
 */
package app.home.dao

import com.brimetor.art.app.home.data.local.HomeTopLocalData

interface HomeTopDao {
    fun getTop(type: Int): HomeTopLocalData?

    fun saveTop(top: HomeTopLocalData)
}
