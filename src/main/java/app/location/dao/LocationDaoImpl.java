/*
 * Implements the LocationDao reads and writes on Room's database for two tables, locations and
 * activity_transitions. Each write runs as a suspend call through CoroutinesRoom.execute inside a
 * database transaction, so a batch of entities is inserted or rolled back as a whole. The two
 * reads return Flows that re-run their single-row query whenever Room reports a change to the
 * watched table, emitting the newest row or null when the table is empty. The insertion adapters
 * and the shared delete statement are built once in the constructor and reused by every call.
 */
package app.location.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.location.entity.ActivityTransitionEntity;
import app.location.entity.LocationEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.concurrent.Callable;

public final class LocationDaoImpl implements LocationDao {
  /**
   * All adapters and statements below are tied to this one database instance.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;

  public final EntityInsertionAdapter<ActivityTransitionEntity> __insertionAdapterOfActivityTransitionEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  public LocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Writes every LocationEntity property to the 12 placeholders in column order. A null property
    // becomes SQL NULL rather than a default value.
    this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that breaks a constraint, such as a duplicate id, throws and aborts
        // the statement. Inside saveLocations, that exception also skips setTransactionSuccessful,
        // so the whole batch is rolled back.
        return "INSERT OR ABORT INTO `locations` (`id`,`latitude`,`longitude`,`bearing`,`altitude`,`accuracy`,`elapsed_realtime_nanos`,`provider`,`speed`,`time`,`address`,`isFromMockProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLongitude());
        }
        // bearing is written with bindDouble here, but locationFlow reads it back with getFloat as
        // a Float; accuracy and speed are handled the same way.
        if (value.getBearing() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getBearing());
        }
        if (value.getAltitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAltitude());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAccuracy());
        }
        if (value.getElapsedRealtimeNanos() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getElapsedRealtimeNanos());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvider());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getSpeed());
        }
        if (value.getTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTime());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        final Integer _tmp;
        // Stores the Boolean as an integer: true becomes 1, false becomes 0, and null stays NULL.
        _tmp = value.isFromMockProvider() == null ? null : (value.isFromMockProvider() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
      }
    };
    // The id is the only column here that can be NULL. type, transition and both times are
    // primitives and need no null check.
    this.__insertionAdapterOfActivityTransitionEntity = new EntityInsertionAdapter<ActivityTransitionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `activity_transitions` (`id`,`type`,`transition`,`elapsedRealtimeNanos`,`reportTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityTransitionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // type and transition are widened from int to long here, and activityTransitionFlow reads
        // them back with getInt.
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getTransition());
        stmt.bindLong(4, value.getElapsedRealtimeNanos());
        stmt.bindLong(5, value.getReportTime());
      }
    };
    // One prepared DELETE is shared by all clearLocations calls. acquire and release let those
    // calls reuse it instead of preparing it anew each time.
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public Object saveActivityTransitions(final ActivityTransitionEntity[] activityTransitions,
      final Continuation<? super Unit> continuation) {
    // true asks Room to run the callable on its transaction executor. The Object return follows
    // the Kotlin suspend convention: either the result or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the array insert all-or-nothing. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call. An empty array commits an empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfActivityTransitionEntity.insert(activityTransitions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls back,
          // and the exception still reaches the suspended caller.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<ActivityTransitionEntity> activityTransitionFlow() {
    // Selects the newest transition by reportTime. When several rows share the top reportTime, SQL
    // leaves the choice among them open.
    final String _sql = "SELECT * FROM activity_transitions ORDER BY reportTime DESC LIMIT 1";
    // 0 means the query has no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() after each change to activity_transitions, outside a transaction
    // (false), and the Flow emits each result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity_transitions"}, new Callable<ActivityTransitionEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public ActivityTransitionEntity call() throws Exception {
        // false means the cursor is not copied into memory; null means no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
          final int _cursorIndexOfElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealtimeNanos");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
          final ActivityTransitionEntity _result;
          // moveToFirst is false for an empty table, which makes the Flow emit null.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpTransition;
            _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
            final long _tmpElapsedRealtimeNanos;
            _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
            final long _tmpReportTime;
            _tmpReportTime = _cursor.getLong(_cursorIndexOfReportTime);
            _result = new ActivityTransitionEntity(_tmpId,_tmpType,_tmpTransition,_tmpElapsedRealtimeNanos,_tmpReportTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including exceptions thrown by the column lookups.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object clearLocations(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. It therefore goes back for reuse whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
        __db.beginTransaction();
        try {
          // Deletes every row in locations and leaves activity_transitions untouched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllLocations.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<LocationEntity> locationFlow() {
    // Sorts by the time column, not by elapsed_realtime_nanos. SQLite treats NULL as the smallest
    // value, so rows with NULL time come last under DESC.
    final String _sql = "SELECT * FROM locations ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the locations table, so writes to activity_transitions do not re-run this
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"locations"}, new Callable<LocationEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public LocationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed_realtime_nanos");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfIsFromMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromMockProvider");
          final LocationEntity _result;
          // Each nullable numeric column is checked with isNull first, so a NULL becomes a null
          // boxed value instead of whatever the getter returns for NULL.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Float _tmpBearing;
            if (_cursor.isNull(_cursorIndexOfBearing)) {
              _tmpBearing = null;
            } else {
              _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            }
            final Double _tmpAltitude;
            if (_cursor.isNull(_cursorIndexOfAltitude)) {
              _tmpAltitude = null;
            } else {
              _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            }
            final Float _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            }
            final Long _tmpElapsedRealtimeNanos;
            if (_cursor.isNull(_cursorIndexOfElapsedRealtimeNanos)) {
              _tmpElapsedRealtimeNanos = null;
            } else {
              _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
            }
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            final Float _tmpSpeed;
            if (_cursor.isNull(_cursorIndexOfSpeed)) {
              _tmpSpeed = null;
            } else {
              _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            }
            final Long _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final Boolean _tmpIsFromMockProvider;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFromMockProvider)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFromMockProvider);
            }
            // Maps the stored integer back to a Boolean. Example: a stored 1 gives true, 0 gives
            // false, any other nonzero value also gives true, and NULL gives null.
            _tmpIsFromMockProvider = _tmp == null ? null : _tmp != 0;
            // The arguments follow the constructor's parameter order, which matches the column
            // order used by the insert.
            _result = new LocationEntity(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing,_tmpAltitude,_tmpAccuracy,_tmpElapsedRealtimeNanos,_tmpProvider,_tmpSpeed,_tmpTime,_tmpAddress,_tmpIsFromMockProvider);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object saveLocations(final LocationEntity[] locations,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This is the same all-or-nothing batch as saveActivityTransitions, here for locations. A
        // duplicate id in the array throws and undoes the rows inserted before it in this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocationEntity.insert(locations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
