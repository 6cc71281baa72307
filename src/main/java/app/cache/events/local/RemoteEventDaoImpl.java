/*
 * Room data access for the remote_events table: it inserts single events, deletes given events,
 * counts rows, loads the oldest rows up to a limit, streams all rows newest first, trims to the
 * newest N and deletes rows older than a timestamp. Each Continuation-taking method wraps its work
 * in a Callable handed to CoroutinesRoom.execute, whose boolean says whether Room treats the call
 * as a write. The write paths also open their own transaction around the statement. The adapters
 * and the two shared statements are built once in the constructor and reused by every call against
 * the same database.
 */
package app.cache.events.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.alretra.events.entity.RemoteEventEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RemoteEventDaoImpl implements LocalEventsDataSource {
    /**
     * Database that every adapter, shared statement and query runs against, and whose transactions
     * the write methods open and end.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<RemoteEventEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<RemoteEventEntity> deleteAdapter;

    public final SharedSQLiteStatement deleteOlderStatement;

    public final SharedSQLiteStatement trimStatement;

    public RemoteEventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<RemoteEventEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RemoteEventEntity value) {
                // Binding order follows the four placeholders of the INSERT below: id, tag, msg,
                // time. A null id or text binds SQL NULL instead of throwing, and time is a
                // primitive, so it is always bound.
                Long id = value.id;
                boolean state = (id == null);
                if (state) {
                    statement.bindNull(1);
                } else {
                    long id2 = id;
                    statement.bindLong(1, id2);
                }
                String str2 = value.tag;
                boolean state2 = (str2 == null);
                if (state2) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                String str3 = value.msg;
                boolean state3 = (str3 == null);
                if (state3) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str3);
                }
                statement.bindLong(4, value.time);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a uniqueness or other constraint throw;
                // insertEvent then skips setTransactionSuccessful, so endTransaction rolls the
                // insert back.
                return "INSERT OR ABORT INTO `remote_events` (`id`,`tag`,`msg`,`time`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RemoteEventEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RemoteEventEntity value) {
                // Only the id is bound. An entity with a null id binds NULL, and `id = NULL`
                // matches no row in SQL, so that entity deletes nothing and adds 0 to the count.
                Long id = value.id;
                boolean state = (id == null);
                if (state) {
                    statement.bindNull(1);
                } else {
                    long id2 = id;
                    statement.bindLong(1, id2);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `remote_events` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteOlderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Strict less-than, so an event whose time equals the cutoff is kept: with cutoff
                // 100, of rows at 99 and 100 only the one at 100 remains.
                return "DELETE from remote_events WHERE time < ?";
            }
        };
        this.trimStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Keeps the rows with the largest time values, up to the bound limit, and deletes
                // the rest: with 10 rows and a limit of 3, 7 rows go. A limit of 0 empties the
                // subquery, so every row is deleted, while SQLite treats a negative limit as no
                // limit, so nothing is deleted. Among rows with equal time, the ORDER BY does not
                // fix which ones survive.
                return "DELETE FROM remote_events WHERE id NOT IN (SELECT id FROM remote_events ORDER BY time DESC LIMIT ?)";
            }
        };
    }

    @Override
    public Object countEvents(Continuation<? super Integer> value) {
        // COUNT always yields exactly one row, so an empty table returns 0, not null; the null
        // checks below only guard the cursor shape.
        final RoomSQLiteQuery _roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) from remote_events", 0);
        // The false flag marks this as a read, so Room does not wrap it in a transaction.
        return CoroutinesRoom.execute(this.database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num = null;
                Cursor query = DBUtil.query(RemoteEventDaoImpl.this.database, _roomSQLiteQuery, false, null);
                try {
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    query.close();
                    // The query is released only after its cursor is closed; each call acquires
                    // its own, so it is never run twice.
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
                RemoteEventDaoImpl.this.database.beginTransaction();
                try {
                    // handleMultiple binds and runs the DELETE once per entity and sums the
                    // affected rows, so ids absent from the table add 0. All entities share this
                    // transaction: if one delete throws, the earlier ones are rolled back too.
                    int result = RemoteEventDaoImpl.this.deleteAdapter.handleMultiple(list) + 0;
                    // setTransactionSuccessful() is reached only if every delete succeeded;
                    // endTransaction() in finally runs either way.
                    RemoteEventDaoImpl.this.database.setTransactionSuccessful();
                    return result;
                } finally {
                    RemoteEventDaoImpl.this.database.endTransaction();
                }
            }
        }, value);
    }

    @Override
    public Object loadEvents(int limit, Continuation<? super List<RemoteEventEntity>> value) {
        // Oldest first (ascending time), unlike observeEvents, and at most limit rows. The limit
        // is bound on the calling thread before execute runs the Callable.
        final RoomSQLiteQuery _roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from remote_events ORDER BY time ASC LIMIT ?", 1);
        _roomSQLiteQuery.bindLong(1, limit);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<RemoteEventEntity>>() {
            @Override
            public List<RemoteEventEntity> call() throws Exception {
                Cursor query = DBUtil.query(RemoteEventDaoImpl.this.database, _roomSQLiteQuery, false, null);
                try {
                    // Column indexes are looked up by name once per query; a missing column throws
                    // instead of reading a wrong slot.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int msgIndex = CursorUtil.getColumnIndexOrThrow(query, "msg");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(query, "time");
                    // The cursor's row count only sizes the list up front.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL id becomes a null Long rather than 0, and getString returns null
                        // for a NULL tag or msg.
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
                // The value is bound before beginTransaction(), and setTransactionSuccessful() is
                // reached only if the statement did not throw.
                SupportSQLiteStatement acquire = RemoteEventDaoImpl.this.trimStatement.acquire();
                acquire.bindLong(1, count);
                RemoteEventDaoImpl.this.database.beginTransaction();
                try {
                    // Number of rows the trim removed; 0 when the table already holds no more than
                    // count rows.
                    Integer deleted = acquire.executeUpdateDelete();
                    RemoteEventDaoImpl.this.database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    RemoteEventDaoImpl.this.database.endTransaction();
                    SharedSQLiteStatement sharedStatement = RemoteEventDaoImpl.this.trimStatement;
                    // The statement goes back to the shared holder (release resets it only when it
                    // is the shared instance), even after a failure.
                    sharedStatement.release(acquire);
                }
            }
        }, value);
    }

    @Override
    public Flow<List<RemoteEventEntity>> observeEvents() {
        // Newest first. The same query object serves every emission, so it is released in finalize
        // rather than after each run.
        final RoomSQLiteQuery _roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from remote_events ORDER BY time DESC", 0);
        // createFlow reruns the Callable and emits a fresh list each time Room reports the
        // remote_events table invalidated, for example after any write method here commits.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"remote_events"}, new Callable<List<RemoteEventEntity>>() {
            @Override
            public List<RemoteEventEntity> call() throws Exception {
                Cursor query = DBUtil.query(RemoteEventDaoImpl.this.database, _roomSQLiteQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int msgIndex = CursorUtil.getColumnIndexOrThrow(query, "msg");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(query, "time");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                        arrayList.add(new RemoteEventEntity(id, query.getString(tagIndex), query.getString(msgIndex), query.getLong(timeIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; releasing the query at this point would
                    // break later reruns of this Callable.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                _roomSQLiteQuery.release();
            }
        });
    }

    @Override
    public Object insertEvent(final RemoteEventEntity remoteEventEntity, Continuation<? super Unit> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction() comes first and endTransaction() always runs in finally.
                // setTransactionSuccessful() is reached only after a successful insert.
                RemoteEventDaoImpl.this.database.beginTransaction();
                try {
                    RemoteEventDaoImpl.this.insertAdapter.insert(remoteEventEntity);
                    RemoteEventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RemoteEventDaoImpl.this.database.endTransaction();
                }
            }
        }, value);
    }

    @Override
    public Object deleteOlderThan(final long time, Continuation<? super Integer> value) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The same order holds as in trimEvents: bind, then beginTransaction(), then
                // setTransactionSuccessful() only on success, with endTransaction() and the
                // shared-statement reset in finally.
                SupportSQLiteStatement acquire = RemoteEventDaoImpl.this.deleteOlderStatement.acquire();
                acquire.bindLong(1, time);
                RemoteEventDaoImpl.this.database.beginTransaction();
                try {
                    // Number of rows removed; 0 when no event is older than the cutoff.
                    Integer deleted = acquire.executeUpdateDelete();
                    RemoteEventDaoImpl.this.database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    RemoteEventDaoImpl.this.database.endTransaction();
                    SharedSQLiteStatement sharedStatement = RemoteEventDaoImpl.this.deleteOlderStatement;
                    sharedStatement.release(acquire);
                }
            }
        }, value);
    }
}
