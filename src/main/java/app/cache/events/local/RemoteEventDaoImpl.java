package app.cache.events.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.alretra.events.entity.RemoteEventEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the remote_events table. Writes pass true to CoroutinesRoom.execute and reads
 * pass false.
 */
public final class RemoteEventDaoImpl implements LocalEventsDataSource {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<RemoteEventEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<RemoteEventEntity> deleteAdapter;

    public final SharedSQLiteStatement deleteOlderStatement;

    public final SharedSQLiteStatement trimStatement;

    public RemoteEventDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1-4 must follow the column order in the INSERT text.
        this.insertAdapter = new EntityInsertionAdapter<RemoteEventEntity>(database) {
            @Override
            public void bind(FrameworkSQLiteStatement statement, RemoteEventEntity value) {
                Long id = value.id;
                boolean state = (id == null);
                // A null id is bound as NULL rather than skipped, so later positions stay aligned.
                if (state) {
                    statement.g.bindNull(1);
                } else {
                    long id2 = id;
                    statement.g.bindLong(1, id2);
                }
                String str2 = value.tag;
                boolean state2 = (str2 == null);
                if (state2) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, str2);
                }
                String str3 = value.msg;
                boolean state3 = (str3 == null);
                if (state3) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, str3);
                }
                statement.g.bindLong(4, value.time);
            }

            @Override
            public String b() {
                // With OR ABORT, a row that clashes makes the insert throw instead of replacing
                // the existing row.
                return "INSERT OR ABORT INTO `remote_events` (`id`,`tag`,`msg`,`time`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RemoteEventEntity>(database) {
            @Override
            public void bind(FrameworkSQLiteStatement statement, RemoteEventEntity value) {
                Long id = value.id;
                boolean state = (id == null);
                if (state) {
                    // A null id binds NULL, and `id = NULL` matches no row, so such entities
                    // delete nothing.
                    statement.g.bindNull(1);
                } else {
                    long id2 = id;
                    statement.g.bindLong(1, id2);
                }
            }

            @Override
            public String b() {
                return "DELETE FROM `remote_events` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteOlderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Strict less-than: rows whose time equals the cut-off are kept.
                return "DELETE from remote_events WHERE time < ?";
            }
        };
        this.trimStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Keeps the newest `count` rows by time and deletes the rest. For example, 120
                // rows with count 100 delete the 20 oldest. A count of 0 deletes all rows. A
                // negative LIMIT means no limit in SQLite, so nothing is deleted. Rows tied on
                // time at the boundary are kept or dropped in no fixed order.
                return "DELETE FROM remote_events WHERE id NOT IN (SELECT id FROM remote_events ORDER BY time DESC LIMIT ?)";
            }
        };
    }

    @Override
    public Object countEvents(Continuation<? super Integer> value) {
        // COUNT(id) skips rows whose id is NULL.
        final RoomSQLiteQuery _roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) from remote_events", 0);
        return CoroutinesRoom.execute(this.database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num = null;
                Cursor query = DBUtil.query(RemoteEventDaoImpl.this.database, _roomSQLiteQuery, false, null);
                try {
                    // COUNT always yields one row, so null is returned only if that row or its
                    // value is absent.
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    query.close();
                    _roomSQLiteQuery.release();
                }
            }
        }, value);
    }

    @Override
    public Object deleteEvents(final List<RemoteEventEntity> list, Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                RemoteEventDaoImpl.this.database.c();
                try {
                    // The result is the total rows deleted across the list. An empty list gives 0.
                    int result = RemoteEventDaoImpl.this.deleteAdapter.handleMultiple(list) + 0;
                    // l() is reached only if every delete succeeded; g() in finally runs either
                    // way.
                    RemoteEventDaoImpl.this.database.l();
                    return result;
                } finally {
                    RemoteEventDaoImpl.this.database.g();
                }
            }
        }, value);
    }

    @Override
    public Object loadEvents(int limit, Continuation<? super List<RemoteEventEntity>> value) {
        // Oldest first, at most `limit` rows. A negative limit means no limit in SQLite.
        final RoomSQLiteQuery _roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from remote_events ORDER BY time ASC LIMIT ?", 1);
        _roomSQLiteQuery.bindLong(1, limit);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<RemoteEventEntity>>() {
            @Override
            public List<RemoteEventEntity> call() throws Exception {
                // Each call uses its own query, released in finally after this single use.
                Cursor query = DBUtil.query(RemoteEventDaoImpl.this.database, _roomSQLiteQuery, false, null);
                try {
                    int idIndex = y.a.b.b.a.E(query, "id");
                    int tagIndex = y.a.b.b.a.E(query, "tag");
                    int msgIndex = y.a.b.b.a.E(query, "msg");
                    int timeIndex = y.a.b.b.a.E(query, "time");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                        arrayList.add(new RemoteEventEntity(id, query.getString(tagIndex), query.getString(msgIndex), query.getLong(timeIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    _roomSQLiteQuery.release();
                }
            }
        }, value);
    }

    @Override
    public Object trimEvents(final int count, Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The value is bound before c(), and l() is reached only if the statement did not
                // throw.
                FrameworkSQLiteStatement acquire = RemoteEventDaoImpl.this.trimStatement.a();
                acquire.g.bindLong(1, count);
                RemoteEventDaoImpl.this.database.c();
                try {
                    Integer deleted = acquire.b();
                    RemoteEventDaoImpl.this.database.l();
                    return deleted;
                } finally {
                    RemoteEventDaoImpl.this.database.g();
                    SharedSQLiteStatement sharedStatement = RemoteEventDaoImpl.this.trimStatement;
                    // The reset runs only when the handed-out statement is the shared instance c,
                    // and it runs even after a failure.
                    if (acquire == sharedStatement.c) {
                        sharedStatement.a.set(false);
                    }
                }
            }
        }, value);
    }

    @Override
    public Flow<List<RemoteEventEntity>> observeEvents() {
        // Newest first, the reverse of loadEvents.
        final RoomSQLiteQuery _roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from remote_events ORDER BY time DESC", 0);
        // Room re-runs this callable whenever remote_events changes, so one query serves every
        // run.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"remote_events"}, new Callable<List<RemoteEventEntity>>() {
            @Override
            public List<RemoteEventEntity> call() throws Exception {
                Cursor query = DBUtil.query(RemoteEventDaoImpl.this.database, _roomSQLiteQuery, false, null);
                try {
                    int idIndex = y.a.b.b.a.E(query, "id");
                    int tagIndex = y.a.b.b.a.E(query, "tag");
                    int msgIndex = y.a.b.b.a.E(query, "msg");
                    int timeIndex = y.a.b.b.a.E(query, "time");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                        arrayList.add(new RemoteEventEntity(id, query.getString(tagIndex), query.getString(msgIndex), query.getLong(timeIndex)));
                    }
                    return arrayList;
                } finally {
                    // The query is not released here because later runs reuse it.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released only once, when the callable itself is finalized.
                _roomSQLiteQuery.release();
            }
        });
    }

    @Override
    public Object insertEvent(final RemoteEventEntity remoteEventEntity, Continuation<? super Unit> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // c() comes first and g() always runs in finally. l() is reached only after a
                // successful insert.
                RemoteEventDaoImpl.this.database.c();
                try {
                    RemoteEventDaoImpl.this.insertAdapter.f(remoteEventEntity);
                    RemoteEventDaoImpl.this.database.l();
                    return Unit.INSTANCE;
                } finally {
                    RemoteEventDaoImpl.this.database.g();
                }
            }
        }, value);
    }

    @Override
    public Object deleteOlderThan(final long time, Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The same order holds as in trimEvents: bind, then c(), then l() only on success,
                // with g() and the shared-statement reset in finally.
                FrameworkSQLiteStatement acquire = RemoteEventDaoImpl.this.deleteOlderStatement.a();
                acquire.g.bindLong(1, time);
                RemoteEventDaoImpl.this.database.c();
                try {
                    Integer deleted = acquire.b();
                    RemoteEventDaoImpl.this.database.l();
                    return deleted;
                } finally {
                    RemoteEventDaoImpl.this.database.g();
                    SharedSQLiteStatement sharedStatement = RemoteEventDaoImpl.this.deleteOlderStatement;
                    if (acquire == sharedStatement.c) {
                        sharedStatement.a.set(false);
                    }
                }
            }
        }, value);
    }
}
