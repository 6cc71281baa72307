/*
 * Implements InvitationsDao against a RoomDatabase for the invitations table: batch
 * insert-or-replace, batch delete by phone number, delete of all rows, and a query by type. Each
 * operation is wrapped in a Callable and handed to CoroutinesRoom.execute together with the
 * caller's Continuation. It therefore runs as a suspend function and returns either its result or
 * the coroutine suspension marker. The insert, delete and clear statements are built once in the
 * constructor and reused, while the query statement is acquired per call and released when its
 * cursor is done.
 */
package app.invitation.db;

import android.database.Cursor;

import app.invitation.data.InvitationEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for the `invitations` table. Each write does its work between db.beginTransaction()
 * and db.endTransaction(). db.setTransactionSuccessful() is reached only when that work finishes
 * without throwing, and db.endTransaction() sits in finally so it runs on both paths.
 */
@SuppressWarnings("unchecked")
public final class InvitationDaoImpl implements InvitationsDao {
    /**
     * Shared by every adapter and statement below; all transactions and queries run on it.
     */
    public final RoomDatabase db;

    /**
     * INSERT OR REPLACE makes an entity that clashes with an existing row on a unique or primary
     * key replace that row instead of failing the batch.
     */
    public final EntityInsertionAdapter<InvitationEntity> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<InvitationEntity> deletionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public InvitationDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<InvitationEntity>(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders are numbered 1 to 9 in column order, and bind() below must
                // use the same indices.
                return "INSERT OR REPLACE INTO `invitations` (`phoneNumber`,`status`,`date`,`name`,`type`,`userId`,`countryCode`,`photo`,`isPhoneBookContact`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    InvitationEntity value) {
                // Nullable string columns use bindNull, since bindString does not take a null
                // value.
                if (value.phoneNumber == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.phoneNumber);
                }
                // status, date and type are numeric columns, and the int fields widen to long for
                // bindLong.
                statement.bindLong(2, value.status);
                statement.bindLong(3, value.date);
                if (value.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.name);
                }
                statement.bindLong(5, value.type);
                if (value.userId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.userId);
                }
                if (value.countryCode == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.countryCode);
                }
                if (value.photo == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.photo);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0, and getInvitations
                // turns any non-zero value back into true.
                final int _tmp = value.isPhoneBookContact ? 1 : 0;
                statement.bindLong(9, _tmp);
            }
        };
        // Used through handleMultiple, which runs the DELETE once per entity in the list.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InvitationEntity>(__db) {
            @Override
            public String createQuery() {
                // The single parameter comes from the entity's phoneNumber in bind() below. A null
                // phoneNumber binds NULL, and `= NULL` matches no row in SQL.
                return "DELETE FROM `invitations` WHERE `phoneNumber` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    InvitationEntity value) {
                if (value.phoneNumber == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.phoneNumber);
                }
            }
        };
        // A SharedSQLiteStatement hands out a cached compiled statement through acquire, which is
        // given back with release.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM invitations";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final List<InvitationEntity> list,
            Continuation<? super Unit> continuation) {
        // The boolean argument tells CoroutinesRoom.execute that the callable runs a transaction;
        // getInvitations passes false.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // Inserts each element in order, and with an empty list nothing is written but
                    // the empty transaction still commits. If any row throws,
                    // setTransactionSuccessful is skipped and the earlier rows of the batch are
                    // rolled back.
                    insertionAdapter.insert(list);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final List<InvitationEntity> list,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // handleMultiple returns how many rows were deleted, but the count is dropped
                    // and the call completes with Unit.
                    deletionAdapter.handleMultiple(list);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // _stmt is obtained before the work starts and passed to beginTransaction() in the
                // finally block after db.endTransaction(), so that happens whether or not executing
                // it throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    // Removes every row of the table in one statement; the affected-row count is
                    // not used.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // Hands the statement back to deleteAllStatement after the transaction has
                    // ended, on success or failure.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getInvitations(int type,
            Continuation<? super List<InvitationEntity>> continuation) {
        // The single placeholder takes the type argument, so rows of every other type are left
        // out.
        final String _sql = "SELECT * FROM invitations WHERE type = ?";
        // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It is
        // released in the callable's finally block, so it must not be reused after this call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // This is a read, so no transaction is requested.
        return CoroutinesRoom.execute(db, false, new Callable<List<InvitationEntity>>() {
            @Override
            public List<InvitationEntity> call() throws Exception {
                // No copy of the cursor is made and no cancellation signal is given.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are resolved once before the loop, and a missing column
                    // throws IllegalArgumentException.
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
                    final int _cursorIndexOfIsPhoneBookContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneBookContact");
                    // Sized from the row count. When no row matches, the result is an empty list,
                    // never null.
                    final List<InvitationEntity> _result = new ArrayList<InvitationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InvitationEntity _item;
                        final String _tmpPhoneNumber;
                        // getString returns null for a NULL column, and the entity receives that
                        // null as is.
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpPhoto;
                        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                        final boolean _tmpIsPhoneBookContact;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPhoneBookContact);
                        _tmpIsPhoneBookContact = _tmp != 0;
                        _item = new InvitationEntity(_tmpPhoneNumber,_tmpStatus,_tmpDate,_tmpName,_tmpType,_tmpUserId,_tmpCountryCode,_tmpPhoto,_tmpIsPhoneBookContact);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs whether mapping succeeds or throws, so the cursor is closed and the
                    // pooled query is returned on both paths.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
