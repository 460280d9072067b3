package com.brimetor.art.app.home.room.base;

import androidx.room.RoomDatabase;

import app.home.dao.HomeTopDao;
import app.home.dao.HomeTopDaoImpl;

import c.s.b0;
import c.s.h0;
import c.s.q0;
import c.u.a.g_2;
import c.u.a.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with one table, home_data. The identity hash written by the create callback has to
 * match the hash passed to the open helper, or Room will treat the schema as changed.
 */
public final class AppDataBase_Impl extends AppDataBase {
    public volatile HomeTopDao _homeTopDao;

    @Override
    public HomeTopDao getCacheDao() {
        if (_homeTopDao != null) {
            return _homeTopDao;
        } else {
            // Double-checked creation. The field is volatile so that other threads never see a
            // partly built DAO, and only one HomeTopDaoImpl is ever made per database.
            synchronized (this) {
                if (_homeTopDao == null) {
                    _homeTopDao = new HomeTopDaoImpl(this);
                }
                return _homeTopDao;
            }
        }
    }

    @Override
    public h0 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
        // "home_data" is the only table that invalidation tracking watches. There are no shadow
        // tables or views.
        return new h0(this, _shadowTablesMap, _viewTablesMap, "home_data");
    }

    @Override
    public h_2 f(b0 config) {
        // Schema version 1. Any change to the CREATE statement below also has to change the hash
        // arguments and the checks in g.
        final q0 _openCallback = new q0(config, new q0.a(1) {
            @Override
            public void a(g_2 db) {
                db.n("CREATE TABLE IF NOT EXISTS `home_data` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, `listData` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that Room compares when the database is opened.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b9e31c3a2894f04a0924fb5d39c908c')");
            }

            @Override
            public void b(g_2 db) {
                // Destructive path: the table is dropped, and its cached rows are lost, before the
                // callbacks run.
                db.n("DROP TABLE IF EXISTS `home_data`");
                if (h != null) {
                    for (int i_0 = 0, _size = h.size(); i_0 < _size; i_0++) {
                        h.get(i_0).b(db);
                    }
                }
            }

            @Override
            public void c(g_2 db) {
                if (h != null) {
                    for (int i_0 = 0, _size = h.size(); i_0 < _size; i_0++) {
                        h.get(i_0).a(db);
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                // The connection is stored before r runs, so code that runs during open already
                // sees a live database.
                a_4 = db;
                r(db);
                if (h != null) {
                    for (int i_0 = 0, _size = h.size(); i_0 < _size; i_0++) {
                        h.get(i_0).c(db);
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                c.s.x0.c_2.a(db);
            }

            @Override
            public q0.b_2 g(g_2 db) {
                final HashMap<String, c.s.x0.g_2.a> _columnsHomeData = new HashMap<String, c.s.x0.g_2.a>(3);
                // The primary key position is 1 only for id. The check compares every field, so
                // changing a type or nullability here without matching the CREATE statement makes
                // validation fail.
                _columnsHomeData.put("id", new c.s.x0.g_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsHomeData.put("content", new c.s.x0.g_2.a("content", "TEXT", true, 0, null, 1));
                _columnsHomeData.put("listData", new c.s.x0.g_2.a("listData", "INTEGER", true, 0, null, 1));
                final HashSet<c.s.x0.g_2.b_2> _foreignKeysHomeData = new HashSet<c.s.x0.g_2.b_2>(0);
                final HashSet<c.s.x0.g_2.d_2> _indicesHomeData = new HashSet<c.s.x0.g_2.d_2>(0);
                final c.s.x0.g_2 _infoHomeData = new c.s.x0.g_2("home_data", _columnsHomeData, _foreignKeysHomeData, _indicesHomeData);
                final c.s.x0.g_2 _existingHomeData = c.s.x0.g_2.a(db, "home_data");
                // A mismatch returns false with the expected and found table info, which is what
                // makes the open fail.
                if (!_infoHomeData.equals(_existingHomeData)) {
                    return new q0.b_2(false, "home_data(com.brimetor.art.app.home.data.local.HomeTopLocalData).\n"
                            + " Expected:\n" + _infoHomeData + "\n"
                            + " Found:\n" + _existingHomeData);
                }
                return new q0.b_2(true, null);
            }
        }, "0b9e31c3a2894f04a0924fb5d39c908c", "227f7f018be7648a171087b88238891a");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b)
                .c(config.c)
                .b(_openCallback)
                .a();
        return config.a.a(_sqliteConfig);
    }

    @Override
    public List<c.s.w0.b_2> h(Map<Class<? extends c.s.w0.a>, c.s.w0.a> typeConverters) {
        // No auto migrations are declared, so the list is always empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends c.s.w0.a>> l() {
        return new HashSet<Class<? extends c.s.w0.a>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> m() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // HomeTopDao needs no type converters.
        _typeConvertersMap.put(HomeTopDao.class, HomeTopDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }
}
