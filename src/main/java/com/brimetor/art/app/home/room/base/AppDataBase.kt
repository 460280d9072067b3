/*
 * Declares the Room database whose single DAO accessor returns HomeTopDao.
 */
package com.brimetor.art.app.home.room.base

import androidx.room.RoomDatabase
import app.home.dao.HomeTopDao

abstract class AppDataBase : RoomDatabase() {
    abstract fun getCacheDao(): HomeTopDao
}
