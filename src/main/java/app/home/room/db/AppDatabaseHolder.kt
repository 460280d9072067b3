/*
 * Builds the Room database art18_room.db once, on first access, allowing main-thread queries and
 * rebuilding when a migration is missing.
 */
package app.home.room.db

import androidx.room.Room
import app.statusbar.getAppContext
import com.brimetor.art.app.home.room.base.AppDataBase

/**
 * 项目整个db
 */
object AppDatabaseHolder {
    val database: AppDataBase = Room.databaseBuilder(
        getAppContext()!!,
        AppDataBase::class.java,
        "art18_room.db"
    ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
}
