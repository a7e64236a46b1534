/*
 * Supplies Room with the concrete schema handling for the single AppModel table at version 1.
 * createOpenHelper wraps a delegate whose hooks create, drop, validate and open the database, then
 * hands it to the configured SQLite helper factory. Room calls those hooks as the file is created,
 * opened or migrated. The same object also tracks changes to AppModel, empties the table on
 * request and lazily holds one MyDao_Impl.
 */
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

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked read in myDao sees a fully built DAO created on another thread.
     */
    private volatile MyDao _myDao;

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // There are no shadow tables or views; AppModel is the only table watched for change
        // notifications.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"AppModel"});
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version. The first hash passed after the delegate is the same value
        // createAllTables stores, and Room checks the stored row against it when it opens an
        // existing file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // The names, types and NOT NULL flags here must match onValidateSchema, or an
                // existing file fails validation on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `appPackageName` TEXT NOT NULL, `vibrateCount` INTEGER NOT NULL, `soundName` TEXT NOT NULL, `appNotifier` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one identity row, keyed by id 42.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8203e227e5415a9e8946a80d7cba8245')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `AppModel`");
                // Callbacks hear of the destructive migration only after the table is gone.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker is set up and before the
                // callbacks run, so both find it open.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Any FTS sync triggers are dropped before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsAppModel = new HashMap<>(6);
                // The column arguments are name, type, not-null, primary-key position (1 only for
                // id, 0 for the rest), default value and created-from flag.
                _columnsAppModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppModel.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                _columnsAppModel.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 0, null, 1));
                _columnsAppModel.put("vibrateCount", new TableInfo.Column("vibrateCount", "INTEGER", true, 0, null, 1));
                _columnsAppModel.put("soundName", new TableInfo.Column("soundName", "TEXT", true, 0, null, 1));
                _columnsAppModel.put("appNotifier", new TableInfo.Column("appNotifier", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAppModel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAppModel = new HashSet<>(0);
                TableInfo _infoAppModel = new TableInfo("AppModel", _columnsAppModel, _foreignKeysAppModel, _indicesAppModel);
                TableInfo _existingAppModel = TableInfo.read(db, "AppModel");
                // Any difference in columns, foreign keys or indices fails validation. The message
                // shows the expected and found table descriptions.
                if (!_infoAppModel.equals(_existingAppModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppModel(com.b01t.btwatchfinder.datalayers.models.AppModel).\n Expected:\n" + _infoAppModel + "\n Found:\n" + _existingAppModel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8203e227e5415a9e8946a80d7cba8245", "c1d86d15a9649776df12a9af30531fca");
        // The file name comes from the Room configuration, so the factory opens the file named in
        // AppDatabase's builder.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, which matches the empty set of required specs below.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Room checks that each converter MyDao_Impl lists is supplied when the database is built.
        _typeConvertersMap.put(MyDao.class, MyDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This throws on the main thread, even though the builder allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AppModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
            // open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.b01t.btwatchfinder.datalayers.database.AppDatabase
    public MyDao myDao() {
        if (this._myDao != null) {
            return this._myDao;
        }
        // The second null check inside the lock stops two threads that both saw null from creating
        // two DAOs.
        synchronized (this) {
            if (this._myDao == null) {
                this._myDao = new MyDao_Impl(this);
            }
            return this._myDao;
        }
    }
}
