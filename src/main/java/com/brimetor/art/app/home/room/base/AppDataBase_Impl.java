/*
 * Defines the database that holds the single `home_data` table: it creates, checks and wipes that
 * table, and hands out one shared `HomeTopDao` bound to this database. `createOpenHelper` plugs a
 * `RoomOpenHelper` delegate into the configured SQLite helper factory. The delegate's callbacks
 * run when the file is created, opened or migrated, and `onOpen` stores the connection and starts
 * the invalidation tracker that `createInvalidationTracker` set up for `home_data`.
 * `clearAllTables`, `getCacheDao` and the migration and type-converter getters are what the
 * `RoomDatabase` base class and callers use after that.
 */
package com.brimetor.art.app.home.room.base;

import androidx.room.RoomDatabase;

import app.home.dao.HomeTopDao;
import app.home.dao.HomeTopDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Created lazily by `getCacheDao`; `volatile` so a thread reading it outside the lock sees a
     * fully built instance rather than a half-published one.
     */
    public volatile HomeTopDao _homeTopDao;

    @Override
    public HomeTopDao getCacheDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second null check inside the lock stops two threads that both saw null from each
        // building their own `HomeTopDaoImpl`.
        if (_homeTopDao != null) {
            return _homeTopDao;
        } else {
            synchronized (this) {
                if (_homeTopDao == null) {
                    _homeTopDao = new HomeTopDaoImpl(this);
                }
                return _homeTopDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Wiping is blocking disk work, so the base-class check rejects calls made on the main
        // thread unless the database was built to allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through the database's own begin/end methods rather than the raw connection
            // lets the invalidation tracker learn, when the transaction ends, that `home_data`
            // changed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `home_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file so that VACUUM can shrink it; VACUUM cannot run inside a transaction, so it is
            // skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow (FTS) tables and no views, so both maps are empty and only
        // `home_data` is tracked; a new table has to be added to the name list here, or its
        // observers are never notified.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "home_data");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. Any change to the CREATE statement below also has to change the hash
        // arguments and the checks in onValidateSchema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column names, types, NOT NULL flags and primary key here must match the
                // `TableInfo` built in `onValidateSchema`, or opening an existing file reports a
                // schema mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `home_data` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, `listData` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that `RoomOpenHelper` compares on later opens; it must
                // equal the first hash argument passed to the `RoomOpenHelper` constructor below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b9e31c3a2894f04a0924fb5d39c908c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when falling back to a destructive migration; after the table is dropped,
                // each registered callback is told through `onDestructiveMigration`.
                db.execSQL("DROP TABLE IF EXISTS `home_data`");
                if (mCallbacks != null) {
                    for (int i_0 = 0, _size = mCallbacks.size(); i_0 < _size; i_0++) {
                        mCallbacks.get(i_0).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs once, when the database file is first created, after `createAllTables` has
                // built the schema.
                if (mCallbacks != null) {
                    for (int i_0 = 0, _size = mCallbacks.size(); i_0 < _size; i_0++) {
                        mCallbacks.get(i_0).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before internalInitInvalidationTracker runs, so code that runs during open already
                // sees a live database.
                mDatabase = db;
                // Tracking is installed on this connection before the user callbacks run, so their
                // `onOpen` code can already observe table changes.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i_0 = 0, _size = mCallbacks.size(); i_0 < _size; i_0++) {
                        mCallbacks.get(i_0).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migration steps alter tables, so those
                // steps run without them.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHomeData = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                // Arguments are name, type, notNull, primary-key position and default value; `id`
                // is primary-key column 1, and the other columns pass 0 because they are not part
                // of the key.
                _columnsHomeData.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHomeData.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsHomeData.put("listData", new androidx.room.util.TableInfo.Column("listData", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHomeData = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesHomeData = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoHomeData = new androidx.room.util.TableInfo("home_data", _columnsHomeData, _foreignKeysHomeData, _indicesHomeData);
                // Reads the live schema from the open file; `TableInfo` equality compares columns,
                // foreign keys and indices. On a mismatch the result carries the expected and
                // found text, and `RoomOpenHelper` refuses to open the database.
                final androidx.room.util.TableInfo _existingHomeData = androidx.room.util.TableInfo.read(db, "home_data");
                if (!_infoHomeData.equals(_existingHomeData)) {
                    return new RoomOpenHelper.ValidationResult(false, "home_data(com.brimetor.art.app.home.data.local.HomeTopLocalData).\n"
                            + " Expected:\n" + _infoHomeData + "\n"
                            + " Found:\n" + _existingHomeData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0b9e31c3a2894f04a0924fb5d39c908c", "227f7f018be7648a171087b88238891a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> typeConverters) {
        // There are no auto-migrations, so the list is empty and the spec map argument is not
        // used.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter classes its implementation declares, so the
        // database can check at build time that they were supplied.
        _typeConvertersMap.put(HomeTopDao.class, HomeTopDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
