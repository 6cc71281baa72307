package app.invitation.db;

import android.database.Cursor;

import app.invitation.data.InvitationEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import p.x.e;
import p.x.f;
import p.x.k;
import p.x.m;
import p.x.o;

/**
 * Data access for the `invitations` table. Each write does its work between db.c() and db.g().
 * db.l() is reached only when that work finishes without throwing, and db.g() sits in finally so
 * it runs on both paths.
 */
@SuppressWarnings("unchecked")
public final class InvitationDaoImpl implements InvitationsDao {
    public final k db;

    public final f<InvitationEntity> insertionAdapter;

    public final e<InvitationEntity> deletionAdapter;

    public final o deleteAllStatement;

    public InvitationDaoImpl(k __db) {
        this.db = __db;
        this.insertionAdapter = new f<InvitationEntity>(__db) {
            @Override
            public String b() {
                // SQLite's OR REPLACE deletes any existing row that conflicts on a unique
                // constraint before inserting, so re-inserting an invitation overwrites it instead
                // of failing.
                return "INSERT OR REPLACE INTO `invitations` (`phoneNumber`,`status`,`date`,`name`,`type`,`userId`,`countryCode`,`photo`,`isPhoneBookContact`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Bind indices are 1-based and must follow the column order in the SQL above, from
            // phoneNumber at 1 to isPhoneBookContact at 9. Nullable text fields are bound as SQL
            // NULL rather than passed as a null string.
            @Override
            public void d(p.a0.a.f.f statement,
                    InvitationEntity value) {
                if (value.phoneNumber == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, value.phoneNumber);
                }
                statement.g.bindLong(2, value.status);
                statement.g.bindLong(3, value.date);
                if (value.name == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, value.name);
                }
                statement.g.bindLong(5, value.type);
                if (value.userId == null) {
                    statement.g.bindNull(6);
                } else {
                    statement.g.bindString(6, value.userId);
                }
                if (value.countryCode == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, value.countryCode);
                }
                if (value.photo == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, value.photo);
                }
                // The boolean is stored as an integer, 1 or 0. getInvitations reads any nonzero
                // value back as true.
                final int _tmp = value.isPhoneBookContact ? 1 : 0;
                statement.g.bindLong(9, _tmp);
            }
        };
        this.deletionAdapter = new e<InvitationEntity>(__db) {
            @Override
            public String b() {
                // The single parameter comes from the entity's phoneNumber in d() below. A null
                // phoneNumber binds NULL, and `= NULL` matches no row in SQL.
                return "DELETE FROM `invitations` WHERE `phoneNumber` = ?";
            }

            @Override
            public void d(p.a0.a.f.f statement,
                    InvitationEntity value) {
                if (value.phoneNumber == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, value.phoneNumber);
                }
            }
        };
        this.deleteAllStatement = new o(__db) {
            @Override
            public String b() {
                // There is no WHERE clause, so every row is removed whatever its type.
                final String _query = "DELETE FROM invitations";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final List<InvitationEntity> list,
            Continuation<? super Unit> continuation) {
        return p.x.c.b(db, true, new Callable<n>() {
            @Override
            public Unit call() throws Exception {
                db.c();
                try {
                    insertionAdapter.e(list);
                    db.l();
                    return Unit.INSTANCE;
                } finally {
                    db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final List<InvitationEntity> list,
            Continuation<? super Unit> continuation) {
        return p.x.c.b(db, true, new Callable<n>() {
            @Override
            public Unit call() throws Exception {
                db.c();
                try {
                    deletionAdapter.f(list);
                    db.l();
                    return Unit.INSTANCE;
                } finally {
                    db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return p.x.c.b(db, true, new Callable<n>() {
            @Override
            public Unit call() throws Exception {
                // _stmt is obtained before the work starts and passed to c() in the finally block
                // after db.g(), so that happens whether or not executing it throws.
                final p.a0.a.f.f _stmt = deleteAllStatement.a();
                db.c();
                try {
                    _stmt.b();
                    db.l();
                    return Unit.INSTANCE;
                } finally {
                    db.g();
                    deleteAllStatement.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getInvitations(int type,
            Continuation<? super List<InvitationEntity>> continuation) {
        // Only rows whose type equals the argument are returned. A type with no rows gives an
        // empty list, not null.
        final String _sql = "SELECT * FROM invitations WHERE type = ?";
        final m _statement = m.d(_sql, 1);
        int _argIndex = 1;
        _statement.e(_argIndex, type);
        return p.x.c.b(db, false, new Callable<List<InvitationEntity>>() {
            @Override
            public List<InvitationEntity> call() throws Exception {
                final Cursor _cursor = p.x.s.b_2.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPhoneNumber = y.a.b.b.a.E(_cursor, "phoneNumber");
                    final int _cursorIndexOfStatus = y.a.b.b.a.E(_cursor, "status");
                    final int _cursorIndexOfDate = y.a.b.b.a.E(_cursor, "date");
                    final int _cursorIndexOfName = y.a.b.b.a.E(_cursor, "name");
                    final int _cursorIndexOfType = y.a.b.b.a.E(_cursor, "type");
                    final int _cursorIndexOfUserId = y.a.b.b.a.E(_cursor, "userId");
                    final int _cursorIndexOfCountryCode = y.a.b.b.a.E(_cursor, "countryCode");
                    final int _cursorIndexOfPhoto = y.a.b.b.a.E(_cursor, "photo");
                    final int _cursorIndexOfIsPhoneBookContact = y.a.b.b.a.E(_cursor, "isPhoneBookContact");
                    // The list is sized to the row count up front.
                    final List<InvitationEntity> _result = new ArrayList<InvitationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InvitationEntity _item;
                        final String _tmpPhoneNumber;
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
                        // This mirrors the insert side: 0 maps to false and any other stored value
                        // to true.
                        _tmpIsPhoneBookContact = _tmp != 0;
                        _item = new InvitationEntity(_tmpPhoneNumber,_tmpStatus,_tmpDate,_tmpName,_tmpType,_tmpUserId,_tmpCountryCode,_tmpPhoto,_tmpIsPhoneBookContact);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
