/*
 * Persists guardian records in the guardians SQLite table through a RoomDatabase and reads them
 * back as GuardianEntity objects, each with optional invitation, location, power, network, phone,
 * activity and volunteer parts. The constructor builds three reusable statements that the writes
 * share: an INSERT OR REPLACE over 35 columns, a delete keyed on userId, and a delete of all rows.
 * The five write methods pass a Callable to CoroutinesRoom.execute and run it inside one database
 * transaction, so a call either commits its whole batch or rolls it back. Reads come either as
 * Flows that rerun their query whenever the guardians table is invalidated, or as a one-shot list
 * from fetchGuardians.
 */
package app.guardian.db;

import android.database.Cursor;

import app.device.mapping.GuardianEntity;
import app.device.mapping.InvitationPartialEntity;
import app.device.mapping.NetworkInfoEntity;
import app.device.mapping.PhoneStateEntity;
import app.device.mapping.PowerStateEntity;
import app.device.mapping.UserActivityEntity;
import app.device.mapping.VolunteerInfoEntity;
import app.location.entity.UserLocationEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements GuardiansDataSource over one RoomDatabase and holds no per-call state of its own. Its
 * only fields are the database and three statement holders, all assigned once in the constructor.
 * Each method builds its query, or acquires a shared statement, inside the call that uses it.
 */
public final class GuardianDaoImpl implements GuardiansDataSource {
  /**
   * Database that every Callable queries and whose beginTransaction and endTransaction pair
   * brackets each write. CoroutinesRoom also uses it to watch the guardians table for the
   * Flow-returning readers.
   */
  public final RoomDatabase __db;

  /**
   * Binds a GuardianEntity into the 35-column INSERT OR REPLACE. Both saveGuardians and
   * updateGuardian go through it, so an update writes the full row. On a unique or primary-key
   * conflict, SQLite drops the old row and inserts the new one instead of failing.
   */
  public final EntityInsertionAdapter<GuardianEntity> __insertionAdapterOfGuardianEntity;

  /**
   * Deletes by userId alone. The other 34 columns of the entity passed in are never bound, so an
   * outdated copy of a guardian still removes the stored row with the same id.
   */
  public final EntityDeletionOrUpdateAdapter<GuardianEntity> __deletionAdapterOfGuardianEntity;

  /**
   * Parameterless delete of every row. clearGuardians acquires it, executes it and hands it back,
   * so the next caller can reuse the same statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the three statement holders to the database. Nothing here touches the table; rows
   * change only when one of the write methods runs.
   */
  public GuardianDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Positional adapter: createQuery fixes the column order, and bind fills parameters 1 to 35 in
    // exactly that order.
    this.__insertionAdapterOfGuardianEntity = new EntityInsertionAdapter<GuardianEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here is the contract for bind: the nth listed column receives parameter
        // n. For example, invitation_status is 14th, so bind writes it with index 14. Adding or
        // moving a field means changing this list, the placeholder count and the matching bind
        // index together. The three readers, which look columns up by name, must change as well.
        return "INSERT OR REPLACE INTO `guardians` (`userId`,`phoneNumber`,`name`,`relation`,`countryCode`,`guardianSubRelation`,`userSubRelation`,`photoUrl`,`isOnline`,`locationStatus`,`presenceLastFetched`,`isFollowing`,`is_user_notified`,`invitation_status`,`invitation_date`,`last_location_latitude`,`last_location_longitude`,`last_location_accuracy`,`last_location_speed`,`last_location_time`,`last_location_elapsed_realtime_nanos`,`last_location_is_from_mock_provider`,`presence_info_battery_status`,`presence_info_battery_charge_plug`,`presence_info_battery_level`,`presence_info_power_saver_enabled`,`presence_info_cell_active`,`presence_info_cell_strength`,`presence_info_wifi_active`,`presence_info_wifi_strength`,`presence_info_call_status`,`presence_info_ringer_mode`,`presence_info_user_activity`,`volunteer_gender`,`volunteer_birth_year`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stmt, final GuardianEntity value) {
        // userId is bound like any other string. If a null id is stored, the delete statement's
        // userId = ? will not match that row, because SQL equality with NULL is never true.
        if (value.userId == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.userId);
        }
        if (value.phoneNumber == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.phoneNumber);
        }
        if (value.name == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindString(3, value.name);
        }
        if (value.relation == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindString(4, value.relation);
        }
        if (value.countryCode == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.countryCode);
        }
        if (value.guardianSubRelation == null) {
          __stmt.bindNull(6);
        } else {
          __stmt.bindString(6, value.guardianSubRelation);
        }
        if (value.userSubRelation == null) {
          __stmt.bindNull(7);
        } else {
          __stmt.bindString(7, value.userSubRelation);
        }
        if (value.photoUrl == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindString(8, value.photoUrl);
        }
        // Boolean fields are stored as integers: true becomes 1, false becomes 0 and null stays
        // NULL, so all three states survive a round trip. The readers turn any non-zero value back
        // into true.
        final Integer _tmp;
        if (value.isOnline == null) {
          _tmp = null;
        } else {
          _tmp = value.isOnline ? 1 : 0;
        }
        if (_tmp == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindLong(9, _tmp);
        }
        if (value.locationStatus == null) {
          __stmt.bindNull(10);
        } else {
          // locationStatus and presenceLastFetched both go through bindLong. The readers restore
          // the first with getInt and the second with getLong.
          __stmt.bindLong(10, value.locationStatus);
        }
        if (value.presenceLastFetched == null) {
          __stmt.bindNull(11);
        } else {
          __stmt.bindLong(11, value.presenceLastFetched);
        }
        final Integer _tmp_1;
        if (value.isFollowing == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isFollowing ? 1 : 0;
        }
        if (_tmp_1 == null) {
          __stmt.bindNull(12);
        } else {
          __stmt.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isUserNotified == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isUserNotified ? 1 : 0;
        }
        if (_tmp_2 == null) {
          __stmt.bindNull(13);
        } else {
          __stmt.bindLong(13, _tmp_2);
        }
        // The invitation's status and date are bound without null checks, so whenever an
        // invitation is present both columns get values. With no invitation both are NULL, and the
        // readers rebuild a null invitation only when both columns are NULL.
        final InvitationPartialEntity _tmpInvitation = value.invitation;
        if (_tmpInvitation != null) {
          __stmt.bindLong(14, _tmpInvitation.status);
          __stmt.bindLong(15, _tmpInvitation.date);
        } else {
          __stmt.bindNull(14);
          __stmt.bindNull(15);
        }
        // lastLocation fills parameters 16 to 22, and a null lastLocation writes seven NULLs. A
        // location whose seven fields are all null is stored the same way, so the readers return
        // it as a null lastLocation rather than as an empty object.
        final UserLocationEntity _tmpLastLocation = value.lastLocation;
        if (_tmpLastLocation != null) {
          if (_tmpLastLocation.latitude == null) {
            __stmt.bindNull(16);
          } else {
            // Latitude and longitude go in through bindDouble and come back through getDouble.
            // Accuracy and speed also use bindDouble here, but the readers restore them with
            // getFloat.
            __stmt.bindDouble(16, _tmpLastLocation.latitude);
          }
          if (_tmpLastLocation.longitude == null) {
            __stmt.bindNull(17);
          } else {
            __stmt.bindDouble(17, _tmpLastLocation.longitude);
          }
          if (_tmpLastLocation.accuracy == null) {
            __stmt.bindNull(18);
          } else {
            __stmt.bindDouble(18, _tmpLastLocation.accuracy);
          }
          if (_tmpLastLocation.speed == null) {
            __stmt.bindNull(19);
          } else {
            __stmt.bindDouble(19, _tmpLastLocation.speed);
          }
          if (_tmpLastLocation.time == null) {
            __stmt.bindNull(20);
          } else {
            // time and elapsedRealtimeNanos are stored as 64-bit integers through bindLong and
            // read back with getLong.
            __stmt.bindLong(20, _tmpLastLocation.time);
          }
          if (_tmpLastLocation.elapsedRealtimeNanos == null) {
            __stmt.bindNull(21);
          } else {
            __stmt.bindLong(21, _tmpLastLocation.elapsedRealtimeNanos);
          }
          // isFromMockProvider uses the same 1, 0 or NULL encoding as the top-level flags.
          final Integer _tmp_3;
          if (_tmpLastLocation.isFromMockProvider == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpLastLocation.isFromMockProvider ? 1 : 0;
          }
          if (_tmp_3 == null) {
            __stmt.bindNull(22);
          } else {
            __stmt.bindLong(22, _tmp_3);
          }
        } else {
          __stmt.bindNull(16);
          __stmt.bindNull(17);
          __stmt.bindNull(18);
          __stmt.bindNull(19);
          __stmt.bindNull(20);
          __stmt.bindNull(21);
          __stmt.bindNull(22);
        }
        // powerState maps to parameters 23 to 26 under the presence_info_ column prefix, and a
        // null powerState writes four NULLs.
        final PowerStateEntity _tmpPowerState = value.powerState;
        if (_tmpPowerState != null) {
          if (_tmpPowerState.batteryStatus == null) {
            __stmt.bindNull(23);
          } else {
            __stmt.bindString(23, _tmpPowerState.batteryStatus);
          }
          if (_tmpPowerState.batteryChargePlug == null) {
            __stmt.bindNull(24);
          } else {
            __stmt.bindString(24, _tmpPowerState.batteryChargePlug);
          }
          if (_tmpPowerState.batteryLevel == null) {
            __stmt.bindNull(25);
          } else {
            // batteryLevel goes in as a double, and the readers restore it with getFloat, the same
            // way as location accuracy.
            __stmt.bindDouble(25, _tmpPowerState.batteryLevel);
          }
          final Integer _tmp_4;
          if (_tmpPowerState.powerSaverEnabled == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpPowerState.powerSaverEnabled ? 1 : 0;
          }
          if (_tmp_4 == null) {
            __stmt.bindNull(26);
          } else {
            __stmt.bindLong(26, _tmp_4);
          }
        } else {
          __stmt.bindNull(23);
          __stmt.bindNull(24);
          __stmt.bindNull(25);
          __stmt.bindNull(26);
        }
        // networkInfo maps to parameters 27 to 30: two flags encoded as 1, 0 or NULL, and two
        // strength strings.
        final NetworkInfoEntity _tmpNetworkInfo = value.networkInfo;
        if (_tmpNetworkInfo != null) {
          final Integer _tmp_5;
          if (_tmpNetworkInfo.cellActive == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpNetworkInfo.cellActive ? 1 : 0;
          }
          if (_tmp_5 == null) {
            __stmt.bindNull(27);
          } else {
            __stmt.bindLong(27, _tmp_5);
          }
          if (_tmpNetworkInfo.cellStrength == null) {
            __stmt.bindNull(28);
          } else {
            __stmt.bindString(28, _tmpNetworkInfo.cellStrength);
          }
          final Integer _tmp_6;
          if (_tmpNetworkInfo.wifiActive == null) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _tmpNetworkInfo.wifiActive ? 1 : 0;
          }
          if (_tmp_6 == null) {
            __stmt.bindNull(29);
          } else {
            __stmt.bindLong(29, _tmp_6);
          }
          if (_tmpNetworkInfo.wifiStrength == null) {
            __stmt.bindNull(30);
          } else {
            __stmt.bindString(30, _tmpNetworkInfo.wifiStrength);
          }
        } else {
          __stmt.bindNull(27);
          __stmt.bindNull(28);
          __stmt.bindNull(29);
          __stmt.bindNull(30);
        }
        // phoneState maps to parameters 31 and 32, and both are NULL when phoneState is null.
        final PhoneStateEntity _tmpPhoneState = value.phoneState;
        if (_tmpPhoneState != null) {
          if (_tmpPhoneState.callStatus == null) {
            __stmt.bindNull(31);
          } else {
            __stmt.bindString(31, _tmpPhoneState.callStatus);
          }
          if (_tmpPhoneState.ringerMode == null) {
            __stmt.bindNull(32);
          } else {
            __stmt.bindString(32, _tmpPhoneState.ringerMode);
          }
        } else {
          __stmt.bindNull(31);
          __stmt.bindNull(32);
        }
        // userActivity has a single column, parameter 33. An activity whose activityType is null
        // is stored as NULL and therefore reads back as a null userActivity.
        final UserActivityEntity _tmpUserActivity = value.userActivity;
        if (_tmpUserActivity != null) {
          if (_tmpUserActivity.activityType == null) {
            __stmt.bindNull(33);
          } else {
            __stmt.bindString(33, _tmpUserActivity.activityType);
          }
        } else {
          __stmt.bindNull(33);
        }
        // volunteerEntity fills the last two parameters, 34 and 35. birthYear goes in through
        // bindLong and is read back with getInt.
        final VolunteerInfoEntity _tmpVolunteerEntity = value.volunteerEntity;
        if (_tmpVolunteerEntity != null) {
          if (_tmpVolunteerEntity.gender == null) {
            __stmt.bindNull(34);
          } else {
            __stmt.bindString(34, _tmpVolunteerEntity.gender);
          }
          if (_tmpVolunteerEntity.birthYear == null) {
            __stmt.bindNull(35);
          } else {
            __stmt.bindLong(35, _tmpVolunteerEntity.birthYear);
          }
        } else {
          __stmt.bindNull(34);
          __stmt.bindNull(35);
        }
      }
    };
    // The deletion adapter's query binds one parameter, the userId. The remove methods run it
    // through handle for one entity and handleMultiple for a list, once per entity.
    this.__deletionAdapterOfGuardianEntity = new EntityDeletionOrUpdateAdapter<GuardianEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `guardians` WHERE `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stmt, final GuardianEntity value) {
        // A null userId binds NULL, and userId = NULL matches no row in SQL, so deleting such an
        // entity changes nothing.
        if (value.userId == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.userId);
        }
      }
    };
    // Has no bind step because the delete takes no parameters. clearGuardians runs it once per
    // call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM guardians";
        return _query;
      }
    };
  }

  /**
   * Suspends through the Kotlin continuation and empties the guardians table in one transaction.
   * Observing Flows are then invalidated and query again, so observeGuardians emits an empty list
   * and observeGuardian emits null.
   */
  @Override
  public Object clearGuardians(final Continuation<? super Unit> continuation) {
    // The true argument marks the Callable as transactional for CoroutinesRoom. The explicit begin
    // and end pair inside still brackets the delete itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from __preparedStmtOfDeleteAll before the bracket opens. It is
        // handed back to it in finally, after endTransaction(), even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // beginTransaction() is called before try, so endTransaction() in finally only runs after
        // beginTransaction() has returned.
        __db.beginTransaction();
        try {
          // The affected-row count returned here is discarded, so clearing an already empty table
          // completes the same way as clearing a full one.
          _stmt.executeUpdateDelete();
          // setTransactionSuccessful() is reached only when _stmt.executeUpdateDelete() did not
          // throw. On failure, finally runs endTransaction() without setTransactionSuccessful().
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow that selects the row for userId and runs that query again whenever Room reports
   * the guardians table changed. Each emission is a freshly mapped GuardianEntity, or null when no
   * row matches.
   */
  @Override
  public Flow<GuardianEntity> observeGuardian(final String userId) {
    final String _sql = "SELECT * from guardians where userId=?";
    // The query object comes from Room's pool and is kept for the life of the Flow, because every
    // rerun reuses it with the same binding. It goes back to the pool only from finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is bound once, before the Flow exists, so every later emission looks up the id given
    // at call time.
    _statement.bindString(_argIndex, userId);
    // false means the read does not run inside a transaction. The String array names the tables
    // Room watches, so writes to any other table do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"guardians"}, new Callable<GuardianEntity>() {
      @Override
      public GuardianEntity call() throws Exception {
        // Each emission opens a new cursor. DBUtil.query is told not to copy it (false) and is
        // given no cancellation signal (null).
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so they do not depend on the
          // column order of SELECT *. getColumnIndexOrThrow throws if a name is missing, and the
          // run then fails with that exception.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfGuardianSubRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubRelation");
          final int _cursorIndexOfUserSubRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubRelation");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfLocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "locationStatus");
          final int _cursorIndexOfPresenceLastFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceLastFetched");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
          final int _cursorIndexOfIsUserNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_notified");
          final int _cursorIndexOfInvitationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_status");
          final int _cursorIndexOfInvitationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_date");
          final int _cursorIndexOfLastLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_latitude");
          final int _cursorIndexOfLastLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_longitude");
          final int _cursorIndexOfLastLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_accuracy");
          final int _cursorIndexOfLastLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_speed");
          final int _cursorIndexOfLastLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_time");
          final int _cursorIndexOfLastLocationElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_elapsed_realtime_nanos");
          final int _cursorIndexOfLastLocationIsFromMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_is_from_mock_provider");
          final int _cursorIndexOfPresenceInfoBatteryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_status");
          final int _cursorIndexOfPresenceInfoBatteryChargePlug = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_charge_plug");
          final int _cursorIndexOfPresenceInfoBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_level");
          final int _cursorIndexOfPresenceInfoPowerSaverEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_power_saver_enabled");
          final int _cursorIndexOfPresenceInfoCellActive = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_cell_active");
          final int _cursorIndexOfPresenceInfoCellStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_cell_strength");
          final int _cursorIndexOfPresenceInfoWifiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_wifi_active");
          final int _cursorIndexOfPresenceInfoWifiStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_wifi_strength");
          final int _cursorIndexOfPresenceInfoCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_call_status");
          final int _cursorIndexOfPresenceInfoRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_ringer_mode");
          final int _cursorIndexOfPresenceInfoUserActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_user_activity");
          final int _cursorIndexOfVolunteerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteer_gender");
          final int _cursorIndexOfVolunteerBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteer_birth_year");
          // _result is assigned exactly once on each branch: either the mapped entity or null.
          final GuardianEntity _result;
          // Only the first row is mapped; any further rows in the cursor are ignored. An empty
          // cursor makes this emission null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRelation;
            _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpGuardianSubRelation;
            _tmpGuardianSubRelation = _cursor.getString(_cursorIndexOfGuardianSubRelation);
            final String _tmpUserSubRelation;
            _tmpUserSubRelation = _cursor.getString(_cursorIndexOfUserSubRelation);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            final Boolean _tmpIsOnline;
            final Integer _tmp;
            // Flag decoding: NULL stays null, 0 becomes false and any other integer becomes true.
            // For example, 1 and 2 both become true.
            if (_cursor.isNull(_cursorIndexOfIsOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            }
            _tmpIsOnline = _tmp == null ? null : _tmp != 0;
            final Integer _tmpLocationStatus;
            // Numeric wrappers are tested with isNull first, so a NULL column gives null instead
            // of a default number.
            if (_cursor.isNull(_cursorIndexOfLocationStatus)) {
              _tmpLocationStatus = null;
            } else {
              _tmpLocationStatus = _cursor.getInt(_cursorIndexOfLocationStatus);
            }
            final Long _tmpPresenceLastFetched;
            if (_cursor.isNull(_cursorIndexOfPresenceLastFetched)) {
              _tmpPresenceLastFetched = null;
            } else {
              _tmpPresenceLastFetched = _cursor.getLong(_cursorIndexOfPresenceLastFetched);
            }
            final Boolean _tmpIsFollowing;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpIsUserNotified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsUserNotified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserNotified);
            }
            _tmpIsUserNotified = _tmp_2 == null ? null : _tmp_2 != 0;
            final InvitationPartialEntity _tmpInvitation;
            // The invitation is rebuilt when at least one of its two columns holds a value. status
            // and date are primitives, so they are read with getInt and getLong without an isNull
            // test.
            if (_cursor.isNull(_cursorIndexOfInvitationStatus) && _cursor.isNull(_cursorIndexOfInvitationDate)) {
              _tmpInvitation = null;
            } else {
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfInvitationStatus);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfInvitationDate);
              _tmpInvitation = new InvitationPartialEntity(_tmpStatus,_tmpDate);
            }
            final UserLocationEntity _tmpLastLocation;
            // A location object exists only if at least one of its seven columns is non-NULL. For
            // example, a row with only last_location_time set yields a location whose other six
            // fields are null.
            if (_cursor.isNull(_cursorIndexOfLastLocationLatitude) && _cursor.isNull(_cursorIndexOfLastLocationLongitude) && _cursor.isNull(_cursorIndexOfLastLocationAccuracy) && _cursor.isNull(_cursorIndexOfLastLocationSpeed) && _cursor.isNull(_cursorIndexOfLastLocationTime) && _cursor.isNull(_cursorIndexOfLastLocationElapsedRealtimeNanos) && _cursor.isNull(_cursorIndexOfLastLocationIsFromMockProvider)) {
              _tmpLastLocation = null;
            } else {
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLastLocationLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLastLocationLatitude);
              }
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLastLocationLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLastLocationLongitude);
              }
              final Float _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfLastLocationAccuracy)) {
                _tmpAccuracy = null;
              } else {
                // Accuracy is read as a float, even though bind wrote it with bindDouble.
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfLastLocationAccuracy);
              }
              final Float _tmpSpeed;
              if (_cursor.isNull(_cursorIndexOfLastLocationSpeed)) {
                _tmpSpeed = null;
              } else {
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfLastLocationSpeed);
              }
              final Long _tmpTime;
              if (_cursor.isNull(_cursorIndexOfLastLocationTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = _cursor.getLong(_cursorIndexOfLastLocationTime);
              }
              final Long _tmpElapsedRealtimeNanos;
              if (_cursor.isNull(_cursorIndexOfLastLocationElapsedRealtimeNanos)) {
                _tmpElapsedRealtimeNanos = null;
              } else {
                _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfLastLocationElapsedRealtimeNanos);
              }
              final Boolean _tmpIsFromMockProvider;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastLocationIsFromMockProvider)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfLastLocationIsFromMockProvider);
              }
              _tmpIsFromMockProvider = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpLastLocation = new UserLocationEntity(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpSpeed,_tmpTime,_tmpElapsedRealtimeNanos,_tmpIsFromMockProvider);
            }
            final PowerStateEntity _tmpPowerState;
            // Power state is rebuilt when any of its four columns is non-NULL. Its two strings are
            // read with getString and no isNull test, unlike its numeric fields.
            if (_cursor.isNull(_cursorIndexOfPresenceInfoBatteryStatus) && _cursor.isNull(_cursorIndexOfPresenceInfoBatteryChargePlug) && _cursor.isNull(_cursorIndexOfPresenceInfoBatteryLevel) && _cursor.isNull(_cursorIndexOfPresenceInfoPowerSaverEnabled)) {
              _tmpPowerState = null;
            } else {
              final String _tmpBatteryStatus;
              _tmpBatteryStatus = _cursor.getString(_cursorIndexOfPresenceInfoBatteryStatus);
              final String _tmpBatteryChargePlug;
              _tmpBatteryChargePlug = _cursor.getString(_cursorIndexOfPresenceInfoBatteryChargePlug);
              final Float _tmpBatteryLevel;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoBatteryLevel)) {
                _tmpBatteryLevel = null;
              } else {
                _tmpBatteryLevel = _cursor.getFloat(_cursorIndexOfPresenceInfoBatteryLevel);
              }
              final Boolean _tmpPowerSaverEnabled;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoPowerSaverEnabled)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfPresenceInfoPowerSaverEnabled);
              }
              _tmpPowerSaverEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpPowerState = new PowerStateEntity(_tmpBatteryStatus,_tmpBatteryChargePlug,_tmpBatteryLevel,_tmpPowerSaverEnabled);
            }
            final NetworkInfoEntity _tmpNetworkInfo;
            // Network info is rebuilt when any of its four columns is non-NULL. The two flags use
            // the 1, 0 or NULL decoding, and the two strengths are read as strings.
            if (_cursor.isNull(_cursorIndexOfPresenceInfoCellActive) && _cursor.isNull(_cursorIndexOfPresenceInfoCellStrength) && _cursor.isNull(_cursorIndexOfPresenceInfoWifiActive) && _cursor.isNull(_cursorIndexOfPresenceInfoWifiStrength)) {
              _tmpNetworkInfo = null;
            } else {
              final Boolean _tmpCellActive;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoCellActive)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfPresenceInfoCellActive);
              }
              _tmpCellActive = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpCellStrength;
              _tmpCellStrength = _cursor.getString(_cursorIndexOfPresenceInfoCellStrength);
              final Boolean _tmpWifiActive;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoWifiActive)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfPresenceInfoWifiActive);
              }
              _tmpWifiActive = _tmp_6 == null ? null : _tmp_6 != 0;
              final String _tmpWifiStrength;
              _tmpWifiStrength = _cursor.getString(_cursorIndexOfPresenceInfoWifiStrength);
              _tmpNetworkInfo = new NetworkInfoEntity(_tmpCellActive,_tmpCellStrength,_tmpWifiActive,_tmpWifiStrength);
            }
            final PhoneStateEntity _tmpPhoneState;
            // Phone state is rebuilt when either the call status column or the ringer mode column
            // is set.
            if (_cursor.isNull(_cursorIndexOfPresenceInfoCallStatus) && _cursor.isNull(_cursorIndexOfPresenceInfoRingerMode)) {
              _tmpPhoneState = null;
            } else {
              final String _tmpCallStatus;
              _tmpCallStatus = _cursor.getString(_cursorIndexOfPresenceInfoCallStatus);
              final String _tmpRingerMode;
              _tmpRingerMode = _cursor.getString(_cursorIndexOfPresenceInfoRingerMode);
              _tmpPhoneState = new PhoneStateEntity(_tmpCallStatus,_tmpRingerMode);
            }
            final UserActivityEntity _tmpUserActivity;
            // This test is inverted compared with the others because user activity has a single
            // column: a non-NULL value creates the object, and NULL leaves it null.
            if (!_cursor.isNull(_cursorIndexOfPresenceInfoUserActivity)) {
              final String _tmpActivityType;
              _tmpActivityType = _cursor.getString(_cursorIndexOfPresenceInfoUserActivity);
              _tmpUserActivity = new UserActivityEntity(_tmpActivityType);
            } else {
              _tmpUserActivity = null;
            }
            final VolunteerInfoEntity _tmpVolunteerEntity;
            // Volunteer info is rebuilt when gender or birth year is set. Birth year keeps its own
            // isNull check, so it can stay null while gender is present.
            if (_cursor.isNull(_cursorIndexOfVolunteerGender) && _cursor.isNull(_cursorIndexOfVolunteerBirthYear)) {
              _tmpVolunteerEntity = null;
            } else {
              final String _tmpGender;
              _tmpGender = _cursor.getString(_cursorIndexOfVolunteerGender);
              final Integer _tmpBirthYear;
              if (_cursor.isNull(_cursorIndexOfVolunteerBirthYear)) {
                _tmpBirthYear = null;
              } else {
                _tmpBirthYear = _cursor.getInt(_cursorIndexOfVolunteerBirthYear);
              }
              _tmpVolunteerEntity = new VolunteerInfoEntity(_tmpGender,_tmpBirthYear);
            }
            // Constructor arguments follow GuardianEntity's parameter order, not the column order:
            // the embedded parts come right after photoUrl, then the flags and counters, with
            // isUserNotified last. Any change to the constructor's parameters must be matched here
            // and in the other two readers.
            _result = new GuardianEntity(_tmpUserId,_tmpPhoneNumber,_tmpName,_tmpRelation,_tmpCountryCode,_tmpGuardianSubRelation,_tmpUserSubRelation,_tmpPhotoUrl,_tmpInvitation,_tmpLastLocation,_tmpPowerState,_tmpNetworkInfo,_tmpPhoneState,_tmpUserActivity,_tmpIsOnline,_tmpLocationStatus,_tmpPresenceLastFetched,_tmpIsFollowing,_tmpVolunteerEntity,_tmpIsUserNotified);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it after each run, even when mapping throws. The
          // pooled query stays held by the Flow.
          _cursor.close();
        }
      }

      // May be called by the garbage collector once the Callable is unreachable, which happens
      // only after the Flow no longer holds it. Only then is the pooled query returned.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes the whole list in one transaction, so if one insert throws, none of this call's rows
   * are kept. Each entity goes through INSERT OR REPLACE, so an entity that conflicts with a
   * stored row on a unique key replaces that row in full.
   */
  @Override
  public Object saveGuardians(final List<GuardianEntity> guardians,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction() is called before try, so endTransaction() in finally only pairs with a
        // beginTransaction() that returned.
        __db.beginTransaction();
        try {
          // insert binds the shared statement and executes it once per entity, in list order. If
          // two entries conflict on a unique key, the later one wins within this transaction. An
          // empty list executes no statement and commits an empty transaction.
          __insertionAdapterOfGuardianEntity.insert(guardians);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Flow of the whole table that queries again after each invalidation of guardians and emits a
   * new list. There is no ORDER BY, so the list order is whatever SQLite returns. An empty table
   * emits an empty list, never null.
   */
  @Override
  public Flow<List<GuardianEntity>> observeGuardians() {
    final String _sql = "SELECT * from guardians";
    // There are no arguments to bind, so the pooled query is acquired with a count of 0. As in
    // observeGuardian, it is held until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"guardians"}, new Callable<List<GuardianEntity>>() {
      @Override
      public List<GuardianEntity> call() throws Exception {
        // Each emission opens its own cursor with the same settings as observeGuardian: no
        // transaction, no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved once per run and then reused for every row in the loop
          // below.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfGuardianSubRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubRelation");
          final int _cursorIndexOfUserSubRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubRelation");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfLocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "locationStatus");
          final int _cursorIndexOfPresenceLastFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceLastFetched");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
          final int _cursorIndexOfIsUserNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_notified");
          final int _cursorIndexOfInvitationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_status");
          final int _cursorIndexOfInvitationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_date");
          final int _cursorIndexOfLastLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_latitude");
          final int _cursorIndexOfLastLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_longitude");
          final int _cursorIndexOfLastLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_accuracy");
          final int _cursorIndexOfLastLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_speed");
          final int _cursorIndexOfLastLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_time");
          final int _cursorIndexOfLastLocationElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_elapsed_realtime_nanos");
          final int _cursorIndexOfLastLocationIsFromMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_is_from_mock_provider");
          final int _cursorIndexOfPresenceInfoBatteryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_status");
          final int _cursorIndexOfPresenceInfoBatteryChargePlug = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_charge_plug");
          final int _cursorIndexOfPresenceInfoBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_level");
          final int _cursorIndexOfPresenceInfoPowerSaverEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_power_saver_enabled");
          final int _cursorIndexOfPresenceInfoCellActive = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_cell_active");
          final int _cursorIndexOfPresenceInfoCellStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_cell_strength");
          final int _cursorIndexOfPresenceInfoWifiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_wifi_active");
          final int _cursorIndexOfPresenceInfoWifiStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_wifi_strength");
          final int _cursorIndexOfPresenceInfoCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_call_status");
          final int _cursorIndexOfPresenceInfoRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_ringer_mode");
          final int _cursorIndexOfPresenceInfoUserActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_user_activity");
          final int _cursorIndexOfVolunteerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteer_gender");
          final int _cursorIndexOfVolunteerBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteer_birth_year");
          // The list is sized up front from getCount, so adding each row does not need to grow it.
          final List<GuardianEntity> _result = new ArrayList<GuardianEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last one.
          while (_cursor.moveToNext()) {
            final GuardianEntity _item;
            final String _tmpUserId;
            // Each row is mapped field by field exactly as in observeGuardian, so any change to
            // the mapping must be made in all three readers.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRelation;
            _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpGuardianSubRelation;
            _tmpGuardianSubRelation = _cursor.getString(_cursorIndexOfGuardianSubRelation);
            final String _tmpUserSubRelation;
            _tmpUserSubRelation = _cursor.getString(_cursorIndexOfUserSubRelation);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            final Boolean _tmpIsOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            }
            _tmpIsOnline = _tmp == null ? null : _tmp != 0;
            final Integer _tmpLocationStatus;
            if (_cursor.isNull(_cursorIndexOfLocationStatus)) {
              _tmpLocationStatus = null;
            } else {
              _tmpLocationStatus = _cursor.getInt(_cursorIndexOfLocationStatus);
            }
            final Long _tmpPresenceLastFetched;
            if (_cursor.isNull(_cursorIndexOfPresenceLastFetched)) {
              _tmpPresenceLastFetched = null;
            } else {
              _tmpPresenceLastFetched = _cursor.getLong(_cursorIndexOfPresenceLastFetched);
            }
            final Boolean _tmpIsFollowing;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpIsUserNotified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsUserNotified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserNotified);
            }
            _tmpIsUserNotified = _tmp_2 == null ? null : _tmp_2 != 0;
            final InvitationPartialEntity _tmpInvitation;
            // Invitation, location, power, network, phone, activity and volunteer parts each
            // become null when all of their columns in this row are NULL.
            if (_cursor.isNull(_cursorIndexOfInvitationStatus) && _cursor.isNull(_cursorIndexOfInvitationDate)) {
              _tmpInvitation = null;
            } else {
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfInvitationStatus);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfInvitationDate);
              _tmpInvitation = new InvitationPartialEntity(_tmpStatus,_tmpDate);
            }
            final UserLocationEntity _tmpLastLocation;
            if (_cursor.isNull(_cursorIndexOfLastLocationLatitude) && _cursor.isNull(_cursorIndexOfLastLocationLongitude) && _cursor.isNull(_cursorIndexOfLastLocationAccuracy) && _cursor.isNull(_cursorIndexOfLastLocationSpeed) && _cursor.isNull(_cursorIndexOfLastLocationTime) && _cursor.isNull(_cursorIndexOfLastLocationElapsedRealtimeNanos) && _cursor.isNull(_cursorIndexOfLastLocationIsFromMockProvider)) {
              _tmpLastLocation = null;
            } else {
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLastLocationLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLastLocationLatitude);
              }
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLastLocationLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLastLocationLongitude);
              }
              final Float _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfLastLocationAccuracy)) {
                _tmpAccuracy = null;
              } else {
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfLastLocationAccuracy);
              }
              final Float _tmpSpeed;
              if (_cursor.isNull(_cursorIndexOfLastLocationSpeed)) {
                _tmpSpeed = null;
              } else {
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfLastLocationSpeed);
              }
              final Long _tmpTime;
              if (_cursor.isNull(_cursorIndexOfLastLocationTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = _cursor.getLong(_cursorIndexOfLastLocationTime);
              }
              final Long _tmpElapsedRealtimeNanos;
              if (_cursor.isNull(_cursorIndexOfLastLocationElapsedRealtimeNanos)) {
                _tmpElapsedRealtimeNanos = null;
              } else {
                _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfLastLocationElapsedRealtimeNanos);
              }
              final Boolean _tmpIsFromMockProvider;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastLocationIsFromMockProvider)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfLastLocationIsFromMockProvider);
              }
              _tmpIsFromMockProvider = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpLastLocation = new UserLocationEntity(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpSpeed,_tmpTime,_tmpElapsedRealtimeNanos,_tmpIsFromMockProvider);
            }
            final PowerStateEntity _tmpPowerState;
            if (_cursor.isNull(_cursorIndexOfPresenceInfoBatteryStatus) && _cursor.isNull(_cursorIndexOfPresenceInfoBatteryChargePlug) && _cursor.isNull(_cursorIndexOfPresenceInfoBatteryLevel) && _cursor.isNull(_cursorIndexOfPresenceInfoPowerSaverEnabled)) {
              _tmpPowerState = null;
            } else {
              final String _tmpBatteryStatus;
              _tmpBatteryStatus = _cursor.getString(_cursorIndexOfPresenceInfoBatteryStatus);
              final String _tmpBatteryChargePlug;
              _tmpBatteryChargePlug = _cursor.getString(_cursorIndexOfPresenceInfoBatteryChargePlug);
              final Float _tmpBatteryLevel;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoBatteryLevel)) {
                _tmpBatteryLevel = null;
              } else {
                _tmpBatteryLevel = _cursor.getFloat(_cursorIndexOfPresenceInfoBatteryLevel);
              }
              final Boolean _tmpPowerSaverEnabled;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoPowerSaverEnabled)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfPresenceInfoPowerSaverEnabled);
              }
              _tmpPowerSaverEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpPowerState = new PowerStateEntity(_tmpBatteryStatus,_tmpBatteryChargePlug,_tmpBatteryLevel,_tmpPowerSaverEnabled);
            }
            final NetworkInfoEntity _tmpNetworkInfo;
            if (_cursor.isNull(_cursorIndexOfPresenceInfoCellActive) && _cursor.isNull(_cursorIndexOfPresenceInfoCellStrength) && _cursor.isNull(_cursorIndexOfPresenceInfoWifiActive) && _cursor.isNull(_cursorIndexOfPresenceInfoWifiStrength)) {
              _tmpNetworkInfo = null;
            } else {
              final Boolean _tmpCellActive;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoCellActive)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfPresenceInfoCellActive);
              }
              _tmpCellActive = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpCellStrength;
              _tmpCellStrength = _cursor.getString(_cursorIndexOfPresenceInfoCellStrength);
              final Boolean _tmpWifiActive;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoWifiActive)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfPresenceInfoWifiActive);
              }
              _tmpWifiActive = _tmp_6 == null ? null : _tmp_6 != 0;
              final String _tmpWifiStrength;
              _tmpWifiStrength = _cursor.getString(_cursorIndexOfPresenceInfoWifiStrength);
              _tmpNetworkInfo = new NetworkInfoEntity(_tmpCellActive,_tmpCellStrength,_tmpWifiActive,_tmpWifiStrength);
            }
            final PhoneStateEntity _tmpPhoneState;
            if (_cursor.isNull(_cursorIndexOfPresenceInfoCallStatus) && _cursor.isNull(_cursorIndexOfPresenceInfoRingerMode)) {
              _tmpPhoneState = null;
            } else {
              final String _tmpCallStatus;
              _tmpCallStatus = _cursor.getString(_cursorIndexOfPresenceInfoCallStatus);
              final String _tmpRingerMode;
              _tmpRingerMode = _cursor.getString(_cursorIndexOfPresenceInfoRingerMode);
              _tmpPhoneState = new PhoneStateEntity(_tmpCallStatus,_tmpRingerMode);
            }
            final UserActivityEntity _tmpUserActivity;
            if (!_cursor.isNull(_cursorIndexOfPresenceInfoUserActivity)) {
              final String _tmpActivityType;
              _tmpActivityType = _cursor.getString(_cursorIndexOfPresenceInfoUserActivity);
              _tmpUserActivity = new UserActivityEntity(_tmpActivityType);
            } else {
              _tmpUserActivity = null;
            }
            final VolunteerInfoEntity _tmpVolunteerEntity;
            if (_cursor.isNull(_cursorIndexOfVolunteerGender) && _cursor.isNull(_cursorIndexOfVolunteerBirthYear)) {
              _tmpVolunteerEntity = null;
            } else {
              final String _tmpGender;
              _tmpGender = _cursor.getString(_cursorIndexOfVolunteerGender);
              final Integer _tmpBirthYear;
              if (_cursor.isNull(_cursorIndexOfVolunteerBirthYear)) {
                _tmpBirthYear = null;
              } else {
                _tmpBirthYear = _cursor.getInt(_cursorIndexOfVolunteerBirthYear);
              }
              _tmpVolunteerEntity = new VolunteerInfoEntity(_tmpGender,_tmpBirthYear);
            }
            // Builds this row's entity with the same constructor order as observeGuardian, then
            // appends it to the list.
            _item = new GuardianEntity(_tmpUserId,_tmpPhoneNumber,_tmpName,_tmpRelation,_tmpCountryCode,_tmpGuardianSubRelation,_tmpUserSubRelation,_tmpPhotoUrl,_tmpInvitation,_tmpLastLocation,_tmpPowerState,_tmpNetworkInfo,_tmpPhoneState,_tmpUserActivity,_tmpIsOnline,_tmpLocationStatus,_tmpPresenceLastFetched,_tmpIsFollowing,_tmpVolunteerEntity,_tmpIsUserNotified);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The pooled query outlives this run because the Flow
          // reuses it on the next invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled query once the Flow's Callable is collected. Until then, every rerun
      // shares it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every listed guardian by userId in one transaction. An entity whose id has no stored
   * row changes nothing, and a failure on any entity rolls back all deletions from this call.
   */
  @Override
  public Object deleteGuardians(final List<GuardianEntity> guardians,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds each entity's userId into the shared delete statement and
          // executes it once per entity. The row counts it produces are not returned to the
          // caller.
          __deletionAdapterOfGuardianEntity.handleMultiple(guardians);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Goes through the insertion adapter rather than an UPDATE statement. A guardian with no stored
   * row is therefore inserted, and one that conflicts on a unique key is replaced, with null
   * nested parts clearing their columns.
   */
  @Override
  public Object updateGuardian(final GuardianEntity guardian,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Executes the 35-column statement once. No column keeps its previous stored value, so a
          // field left null in the entity passed in is written as NULL.
          __insertionAdapterOfGuardianEntity.insert(guardian);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose userId equals the guardian's. Removing a guardian that is not stored
   * completes without error because the delete simply matches nothing.
   */
  @Override
  public Object removeGuardian(final GuardianEntity guardian,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds userId into the same statement that deleteGuardians uses and executes it
          // once.
          __deletionAdapterOfGuardianEntity.handle(guardian);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * One-shot read of all guardians: the suspending call returns the list built from a single query
   * and gives no later updates. Unlike the Flows, it returns the pooled query when that single run
   * ends.
   */
  @Override
  public Object fetchGuardians(final Continuation<? super List<GuardianEntity>> continuation) {
    final String _sql = "SELECT * from guardians";
    // Acquired with no arguments. The Callable below takes over the query and releases it in its
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction wraps the read, matching the Flow readers.
    return CoroutinesRoom.execute(__db, false, new Callable<List<GuardianEntity>>() {
      @Override
      public List<GuardianEntity> call() throws Exception {
        // The mapping below matches observeGuardians row for row, and an empty table produces an
        // empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfGuardianSubRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubRelation");
          final int _cursorIndexOfUserSubRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubRelation");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfLocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "locationStatus");
          final int _cursorIndexOfPresenceLastFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceLastFetched");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
          final int _cursorIndexOfIsUserNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_notified");
          final int _cursorIndexOfInvitationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_status");
          final int _cursorIndexOfInvitationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_date");
          final int _cursorIndexOfLastLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_latitude");
          final int _cursorIndexOfLastLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_longitude");
          final int _cursorIndexOfLastLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_accuracy");
          final int _cursorIndexOfLastLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_speed");
          final int _cursorIndexOfLastLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_time");
          final int _cursorIndexOfLastLocationElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_elapsed_realtime_nanos");
          final int _cursorIndexOfLastLocationIsFromMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location_is_from_mock_provider");
          final int _cursorIndexOfPresenceInfoBatteryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_status");
          final int _cursorIndexOfPresenceInfoBatteryChargePlug = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_charge_plug");
          final int _cursorIndexOfPresenceInfoBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_battery_level");
          final int _cursorIndexOfPresenceInfoPowerSaverEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_power_saver_enabled");
          final int _cursorIndexOfPresenceInfoCellActive = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_cell_active");
          final int _cursorIndexOfPresenceInfoCellStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_cell_strength");
          final int _cursorIndexOfPresenceInfoWifiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_wifi_active");
          final int _cursorIndexOfPresenceInfoWifiStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_wifi_strength");
          final int _cursorIndexOfPresenceInfoCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_call_status");
          final int _cursorIndexOfPresenceInfoRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_ringer_mode");
          final int _cursorIndexOfPresenceInfoUserActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_info_user_activity");
          final int _cursorIndexOfVolunteerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteer_gender");
          final int _cursorIndexOfVolunteerBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteer_birth_year");
          // Sized from getCount, as in observeGuardians, before any row is read.
          final List<GuardianEntity> _result = new ArrayList<GuardianEntity>(_cursor.getCount());
          // As in observeGuardians, the cursor starts before the first row, and each pass maps one
          // row.
          while (_cursor.moveToNext()) {
            final GuardianEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRelation;
            _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpGuardianSubRelation;
            _tmpGuardianSubRelation = _cursor.getString(_cursorIndexOfGuardianSubRelation);
            final String _tmpUserSubRelation;
            _tmpUserSubRelation = _cursor.getString(_cursorIndexOfUserSubRelation);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            final Boolean _tmpIsOnline;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsOnline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            }
            _tmpIsOnline = _tmp == null ? null : _tmp != 0;
            final Integer _tmpLocationStatus;
            if (_cursor.isNull(_cursorIndexOfLocationStatus)) {
              _tmpLocationStatus = null;
            } else {
              _tmpLocationStatus = _cursor.getInt(_cursorIndexOfLocationStatus);
            }
            final Long _tmpPresenceLastFetched;
            if (_cursor.isNull(_cursorIndexOfPresenceLastFetched)) {
              _tmpPresenceLastFetched = null;
            } else {
              _tmpPresenceLastFetched = _cursor.getLong(_cursorIndexOfPresenceLastFetched);
            }
            final Boolean _tmpIsFollowing;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpIsUserNotified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsUserNotified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserNotified);
            }
            _tmpIsUserNotified = _tmp_2 == null ? null : _tmp_2 != 0;
            final InvitationPartialEntity _tmpInvitation;
            // Nested parts follow the same rule as in the other readers: null only when all of
            // their columns are NULL.
            if (_cursor.isNull(_cursorIndexOfInvitationStatus) && _cursor.isNull(_cursorIndexOfInvitationDate)) {
              _tmpInvitation = null;
            } else {
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfInvitationStatus);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfInvitationDate);
              _tmpInvitation = new InvitationPartialEntity(_tmpStatus,_tmpDate);
            }
            final UserLocationEntity _tmpLastLocation;
            if (_cursor.isNull(_cursorIndexOfLastLocationLatitude) && _cursor.isNull(_cursorIndexOfLastLocationLongitude) && _cursor.isNull(_cursorIndexOfLastLocationAccuracy) && _cursor.isNull(_cursorIndexOfLastLocationSpeed) && _cursor.isNull(_cursorIndexOfLastLocationTime) && _cursor.isNull(_cursorIndexOfLastLocationElapsedRealtimeNanos) && _cursor.isNull(_cursorIndexOfLastLocationIsFromMockProvider)) {
              _tmpLastLocation = null;
            } else {
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLastLocationLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLastLocationLatitude);
              }
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLastLocationLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLastLocationLongitude);
              }
              final Float _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfLastLocationAccuracy)) {
                _tmpAccuracy = null;
              } else {
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfLastLocationAccuracy);
              }
              final Float _tmpSpeed;
              if (_cursor.isNull(_cursorIndexOfLastLocationSpeed)) {
                _tmpSpeed = null;
              } else {
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfLastLocationSpeed);
              }
              final Long _tmpTime;
              if (_cursor.isNull(_cursorIndexOfLastLocationTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = _cursor.getLong(_cursorIndexOfLastLocationTime);
              }
              final Long _tmpElapsedRealtimeNanos;
              if (_cursor.isNull(_cursorIndexOfLastLocationElapsedRealtimeNanos)) {
                _tmpElapsedRealtimeNanos = null;
              } else {
                _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfLastLocationElapsedRealtimeNanos);
              }
              final Boolean _tmpIsFromMockProvider;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastLocationIsFromMockProvider)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfLastLocationIsFromMockProvider);
              }
              _tmpIsFromMockProvider = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpLastLocation = new UserLocationEntity(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpSpeed,_tmpTime,_tmpElapsedRealtimeNanos,_tmpIsFromMockProvider);
            }
            final PowerStateEntity _tmpPowerState;
            if (_cursor.isNull(_cursorIndexOfPresenceInfoBatteryStatus) && _cursor.isNull(_cursorIndexOfPresenceInfoBatteryChargePlug) && _cursor.isNull(_cursorIndexOfPresenceInfoBatteryLevel) && _cursor.isNull(_cursorIndexOfPresenceInfoPowerSaverEnabled)) {
              _tmpPowerState = null;
            } else {
              final String _tmpBatteryStatus;
              _tmpBatteryStatus = _cursor.getString(_cursorIndexOfPresenceInfoBatteryStatus);
              final String _tmpBatteryChargePlug;
              _tmpBatteryChargePlug = _cursor.getString(_cursorIndexOfPresenceInfoBatteryChargePlug);
              final Float _tmpBatteryLevel;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoBatteryLevel)) {
                _tmpBatteryLevel = null;
              } else {
                _tmpBatteryLevel = _cursor.getFloat(_cursorIndexOfPresenceInfoBatteryLevel);
              }
              final Boolean _tmpPowerSaverEnabled;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoPowerSaverEnabled)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfPresenceInfoPowerSaverEnabled);
              }
              _tmpPowerSaverEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpPowerState = new PowerStateEntity(_tmpBatteryStatus,_tmpBatteryChargePlug,_tmpBatteryLevel,_tmpPowerSaverEnabled);
            }
            final NetworkInfoEntity _tmpNetworkInfo;
            if (_cursor.isNull(_cursorIndexOfPresenceInfoCellActive) && _cursor.isNull(_cursorIndexOfPresenceInfoCellStrength) && _cursor.isNull(_cursorIndexOfPresenceInfoWifiActive) && _cursor.isNull(_cursorIndexOfPresenceInfoWifiStrength)) {
              _tmpNetworkInfo = null;
            } else {
              final Boolean _tmpCellActive;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoCellActive)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfPresenceInfoCellActive);
              }
              _tmpCellActive = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpCellStrength;
              _tmpCellStrength = _cursor.getString(_cursorIndexOfPresenceInfoCellStrength);
              final Boolean _tmpWifiActive;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPresenceInfoWifiActive)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfPresenceInfoWifiActive);
              }
              _tmpWifiActive = _tmp_6 == null ? null : _tmp_6 != 0;
              final String _tmpWifiStrength;
              _tmpWifiStrength = _cursor.getString(_cursorIndexOfPresenceInfoWifiStrength);
              _tmpNetworkInfo = new NetworkInfoEntity(_tmpCellActive,_tmpCellStrength,_tmpWifiActive,_tmpWifiStrength);
            }
            final PhoneStateEntity _tmpPhoneState;
            if (_cursor.isNull(_cursorIndexOfPresenceInfoCallStatus) && _cursor.isNull(_cursorIndexOfPresenceInfoRingerMode)) {
              _tmpPhoneState = null;
            } else {
              final String _tmpCallStatus;
              _tmpCallStatus = _cursor.getString(_cursorIndexOfPresenceInfoCallStatus);
              final String _tmpRingerMode;
              _tmpRingerMode = _cursor.getString(_cursorIndexOfPresenceInfoRingerMode);
              _tmpPhoneState = new PhoneStateEntity(_tmpCallStatus,_tmpRingerMode);
            }
            final UserActivityEntity _tmpUserActivity;
            if (!_cursor.isNull(_cursorIndexOfPresenceInfoUserActivity)) {
              final String _tmpActivityType;
              _tmpActivityType = _cursor.getString(_cursorIndexOfPresenceInfoUserActivity);
              _tmpUserActivity = new UserActivityEntity(_tmpActivityType);
            } else {
              _tmpUserActivity = null;
            }
            final VolunteerInfoEntity _tmpVolunteerEntity;
            if (_cursor.isNull(_cursorIndexOfVolunteerGender) && _cursor.isNull(_cursorIndexOfVolunteerBirthYear)) {
              _tmpVolunteerEntity = null;
            } else {
              final String _tmpGender;
              _tmpGender = _cursor.getString(_cursorIndexOfVolunteerGender);
              final Integer _tmpBirthYear;
              if (_cursor.isNull(_cursorIndexOfVolunteerBirthYear)) {
                _tmpBirthYear = null;
              } else {
                _tmpBirthYear = _cursor.getInt(_cursorIndexOfVolunteerBirthYear);
              }
              _tmpVolunteerEntity = new VolunteerInfoEntity(_tmpGender,_tmpBirthYear);
            }
            // Uses the same constructor order as the other two readers.
            _item = new GuardianEntity(_tmpUserId,_tmpPhoneNumber,_tmpName,_tmpRelation,_tmpCountryCode,_tmpGuardianSubRelation,_tmpUserSubRelation,_tmpPhotoUrl,_tmpInvitation,_tmpLastLocation,_tmpPowerState,_tmpNetworkInfo,_tmpPhoneState,_tmpUserActivity,_tmpIsOnline,_tmpLocationStatus,_tmpPresenceLastFetched,_tmpIsFollowing,_tmpVolunteerEntity,_tmpIsUserNotified);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, and both steps run even
          // when mapping throws.
          _cursor.close();
          // After release the query object belongs to the pool again. This Callable runs once, so
          // it never touches the query afterwards.
          _statement.release();
        }
      }
    }, continuation);
  }
}
