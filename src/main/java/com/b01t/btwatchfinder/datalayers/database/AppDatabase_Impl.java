package com.b01t.btwatchfinder.datalayers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.b01t.btwatchfinder.datalayers.database.daos.MyDao;
import com.b01t.btwatchfinder.datalayers.database.daos.MyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n0.i_2;
import n0.j_2;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unsynchronized first check in myDao sees a fully built instance.
     */
    private volatile MyDao _myDao;

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // The tracker observes only the AppModel table.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"AppModel"});
    }

    @Override // androidx.room.RoomDatabase
    protected j_2 createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(i_2 db) {
                // This schema must match the columns checked in onValidateSchema. A change to the
                // table needs a new identity hash.
                db.k("CREATE TABLE IF NOT EXISTS `AppModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `appPackageName` TEXT NOT NULL, `vibrateCount` INTEGER NOT NULL, `soundName` TEXT NOT NULL, `appNotifier` INTEGER NOT NULL)");
                db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to RoomOpenHelper below;
                // Room compares them when the database is opened.
                db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8203e227e5415a9e8946a80d7cba8245')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(i_2 db) {
                db.k("DROP TABLE IF EXISTS `AppModel`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).b(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(i_2 db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).a(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(i_2 db) {
                // mDatabase is set before the invalidation tracker and callbacks run, since both
                // use the open database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).c(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(i_2 db) {
                l0.b_2.a(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(i_2 db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(i_2 db) {
                HashMap<String, l0.e_2.a_2> _columnsAppModel = new HashMap<>(6);
                // Each entry must match the CREATE TABLE statement above. Only id has 1 in the
                // fourth argument, matching its PRIMARY KEY.
                _columnsAppModel.put("id", new l0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsAppModel.put("appName", new l0.e_2.a_2("appName", "TEXT", true, 0, null, 1));
                _columnsAppModel.put("appPackageName", new l0.e_2.a_2("appPackageName", "TEXT", true, 0, null, 1));
                _columnsAppModel.put("vibrateCount", new l0.e_2.a_2("vibrateCount", "INTEGER", true, 0, null, 1));
                _columnsAppModel.put("soundName", new l0.e_2.a_2("soundName", "TEXT", true, 0, null, 1));
                _columnsAppModel.put("appNotifier", new l0.e_2.a_2("appNotifier", "INTEGER", true, 0, null, 1));
                HashSet<l0.e_2.c_2> _foreignKeysAppModel = new HashSet<>(0);
                HashSet<l0.e_2.e_3> _indicesAppModel = new HashSet<>(0);
                l0.e_2 _infoAppModel = new l0.e_2("AppModel", _columnsAppModel, _foreignKeysAppModel, _indicesAppModel);
                l0.e_2 _existingAppModel = l0.e_2.a(db, "AppModel");
                // A false result, with the expected and found tables in its text, makes Room
                // reject the database instead of using it.
                if (!_infoAppModel.equals(_existingAppModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppModel(com.b01t.btwatchfinder.datalayers.models.AppModel).\n Expected:\n" + _infoAppModel + "\n Found:\n" + _existingAppModel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8203e227e5415a9e8946a80d7cba8245", "c1d86d15a9649776df12a9af30531fca");
        j_2.b_2 _sqliteConfig = j_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
        j_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<k0.a_2> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // There are no auto-migrations.
        return Arrays.asList(new k0.a_2[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MyDao.class, MyDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Must not run on the main thread; assertNotMainThread throws there.
        super.assertNotMainThread();
        i_2 _db = super.getOpenHelper().E();
        try {
            super.beginTransaction();
            _db.k("DELETE FROM `AppModel`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction comes before the checkpoint and VACUUM, because SQLite cannot VACUUM
            // inside an open transaction; they run even if the delete throws.
            super.endTransaction();
            // Only the side effect is needed, so the cursor is closed at once.
            _db.H("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.a0()) {
                _db.k("VACUUM");
            }
        }
    }

    @Override // com.b01t.btwatchfinder.datalayers.database.AppDatabase
    public MyDao myDao() {
        MyDao myDao;
        // Double-checked locking: the fast path skips the lock, and the second check inside it
        // ensures only one MyDao_Impl is ever created.
        if (this._myDao != null) {
            return this._myDao;
        }
        synchronized (this) {
            if (this._myDao == null) {
                this._myDao = new MyDao_Impl(this);
            }
            myDao = this._myDao;
        }
        return myDao;
    }
}
