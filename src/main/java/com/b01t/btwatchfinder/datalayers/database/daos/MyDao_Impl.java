/*
 * Implements MyDao on a Room database, running plain SQL against the AppModel table. Every
 * operation first asserts that it is not inside a suspending transaction. Writes use three
 * statement holders built once in the constructor, and each write is wrapped in begin,
 * mark-successful and end, so an error rolls the change back. Reads acquire a pooled query, bind
 * the package name and map each cursor row into an AppModel by column name. They close the cursor
 * and release the query in finally. The boolean appNotifier is stored as 1 or 0.
 */
package com.b01t.btwatchfinder.datalayers.database.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.b01t.btwatchfinder.datalayers.models.AppModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyDao_Impl implements MyDao {
  /**
   * The database that every statement and transaction here runs against; each adapter below is
   * bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppModel> __insertionAdapterOfAppModel;

  private final EntityDeletionOrUpdateAdapter<AppModel> __updateAdapterOfAppModel;

  /**
   * One compiled delete statement reused across calls; every acquire must be paired with a release
   * so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnInstalledApps;

  public MyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppModel = new EntityInsertionAdapter<AppModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif writes an id of 0 as NULL instead of 0, so a model not yet stored carries no
        // explicit key; OR REPLACE replaces a row that clashes on a unique constraint instead of
        // failing.
        return "INSERT OR REPLACE INTO `AppModel` (`id`,`appName`,`appPackageName`,`vibrateCount`,`soundName`,`appNotifier`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppModel entity) {
        // Placeholder indexes follow the column order of the query above; each string column is
        // bound as NULL when the getter returns null.
        statement.bindLong(1, entity.getId());
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        if (entity.getAppPackageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppPackageName());
        }
        statement.bindLong(4, entity.getVibrateCount());
        if (entity.getSoundName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSoundName());
        }
        // The boolean is stored as 1 for true and 0 for false; both readers turn any non-zero
        // value back into true.
        final int _tmp = entity.getAppNotifier() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__updateAdapterOfAppModel = new EntityDeletionOrUpdateAdapter<AppModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is found by id, so an id that matches no row changes nothing; OR ABORT rolls
        // back this statement on a constraint clash.
        return "UPDATE OR ABORT `AppModel` SET `id` = ?,`appName` = ?,`appPackageName` = ?,`vibrateCount` = ?,`soundName` = ?,`appNotifier` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        if (entity.getAppPackageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppPackageName());
        }
        statement.bindLong(4, entity.getVibrateCount());
        if (entity.getSoundName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSoundName());
        }
        final int _tmp = entity.getAppNotifier() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The seventh placeholder is the WHERE id, bound after the six SET values, so the model's
        // id is both written and used to find its row.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteUnInstalledApps = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AppModel WHERE appPackageName = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to an int, a string or the int-coded boolean,
   * so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertApp(final AppModel model) {
    // Room throws here if this blocking call is made from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAppModel.insert(model);
      // Marked successful only after insert returns; if insert throws, endTransaction in finally
      // rolls the insert back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateModel(final AppModel appModel) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle runs the UPDATE for this one model; the count of affected rows is not passed back
      // to the caller.
      this.__updateAdapterOfAppModel.handle(appModel);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteUnInstalledApps(final String packageName) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteUnInstalledApps.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL, and in SQL "= NULL" matches no row, so nothing is deleted.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    this.__db.beginTransaction();
    try {
      // Removes every row with this package name, whether that is zero, one or many rows.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released after the transaction ends, even on failure, so the next call can acquire the
      // shared statement again.
      this.__preparedStmtOfDeleteUnInstalledApps.release(_stmt);
    }
  }

  @Override
  public List<AppModel> getAppsList() {
    // NOCASE ignores ASCII letter case when sorting, so "alpha" comes before "Beta".
    final String _sql = "SELECT * FROM AppModel ORDER BY appName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the order that SELECT *
      // returns; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
      final int _cursorIndexOfVibrateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrateCount");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      final int _cursorIndexOfAppNotifier = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotifier");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<AppModel> _result = new ArrayList<AppModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppPackageName;
        if (_cursor.isNull(_cursorIndexOfAppPackageName)) {
          _tmpAppPackageName = null;
        } else {
          _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        }
        final int _tmpVibrateCount;
        _tmpVibrateCount = _cursor.getInt(_cursorIndexOfVibrateCount);
        final String _tmpSoundName;
        if (_cursor.isNull(_cursorIndexOfSoundName)) {
          _tmpSoundName = null;
        } else {
          _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        }
        final boolean _tmpAppNotifier;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAppNotifier);
        _tmpAppNotifier = _tmp != 0;
        // The icon is not a column, so loaded models have a null icon until setIcon is called.
        _item = new AppModel(_tmpId,_tmpAppName,_tmpAppPackageName,_tmpVibrateCount,_tmpSoundName,_tmpAppNotifier);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws; the query must
      // not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppModel getAppModel(final String packageName) {
    final String _sql = "SELECT * FROM AppModel WHERE appPackageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL matches no row, so a null package name makes this method return null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
      final int _cursorIndexOfVibrateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrateCount");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      final int _cursorIndexOfAppNotifier = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotifier");
      final AppModel _result;
      // Only the first matching row is read, and any further rows with the same package name are
      // ignored; no match gives null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppPackageName;
        if (_cursor.isNull(_cursorIndexOfAppPackageName)) {
          _tmpAppPackageName = null;
        } else {
          _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        }
        final int _tmpVibrateCount;
        _tmpVibrateCount = _cursor.getInt(_cursorIndexOfVibrateCount);
        final String _tmpSoundName;
        if (_cursor.isNull(_cursorIndexOfSoundName)) {
          _tmpSoundName = null;
        } else {
          _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        }
        final boolean _tmpAppNotifier;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAppNotifier);
        _tmpAppNotifier = _tmp != 0;
        _result = new AppModel(_tmpId,_tmpAppName,_tmpAppPackageName,_tmpVibrateCount,_tmpSoundName,_tmpAppNotifier);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isAppExist(final String packageName) {
    // EXISTS yields one row holding 1 or 0, so existence is checked without mapping any matching
    // rows.
    final String _sql = "SELECT EXISTS(SELECT * FROM AppModel WHERE appPackageName = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 holds the EXISTS result; 1 becomes true, and a null package name yields false
        // because NULL matches nothing.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Fallback for the case where the cursor returns no row at all.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
