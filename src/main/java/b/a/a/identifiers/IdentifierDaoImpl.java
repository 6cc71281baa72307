/*
 * Persists IdentifierEntity name/value pairs through Room and reads them back on demand. The
 * constructor builds two statement adapters once on the shared RoomDatabase: one writes both
 * columns, and the other keys deletes on name. Writes pass true to CoroutinesRoom.execute and also
 * wrap their adapter call in an explicit transaction, so a batch commits as a whole or not at all.
 * Reads pass false, acquire a pooled RoomSQLiteQuery and turn cursor rows into new
 * IdentifierEntity objects, closing the cursor and releasing the query in finally blocks.
 */
package b.a.a.identifiers;

import android.database.Cursor;

import app.identity.entity.IdentifierEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stores IdentifierEntity rows in the identifiers table. Deletion and lookup match rows by name
 * only, and each method hands its query work to CoroutinesRoom.execute and returns that call's
 * result.
 */
public final class IdentifierDaoImpl implements IdentifiersDao {
    /**
     * Every method and both adapters use this field, so all statements and transactions run
     * against this one database.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<IdentifierEntity> __deletionAdapterOfIdentifierEntity;
    public final EntityInsertionAdapter<IdentifierEntity> __insertionAdapterOfIdentifierEntity;

    public IdentifierDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Binds name to parameter 1 and value to parameter 2 of the insert, and writes SQL NULL
        // for a null field instead of calling bindString with null.
        this.__insertionAdapterOfIdentifierEntity = new EntityInsertionAdapter<IdentifierEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, IdentifierEntity identifierEntity) {
                String name = identifierEntity.name;
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                String value = identifierEntity.value;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
            }

            @Override
            public String createQuery() {
                // On a key conflict, OR REPLACE removes the old row and writes the new one, so
                // inserting an existing entity again updates it instead of throwing.
                return "INSERT OR REPLACE INTO `identifiers` (`name`,`value`) VALUES (?,?)";
            }
        };
        // Binds only the name, because the delete statement has a single parameter; the value
        // field of each entity is ignored.
        this.__deletionAdapterOfIdentifierEntity = new EntityDeletionOrUpdateAdapter<IdentifierEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, IdentifierEntity identifierEntity) {
                String name = identifierEntity.name;
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `identifiers` WHERE `name` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object getIdentifiers(Continuation<? super List<IdentifierEntity>> continuation) {
        // The query takes zero arguments, so nothing is bound. The pooled query is handed back by
        // release() in the call's finally block, after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM identifiers", 0);
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<IdentifierEntity>>() {
            @Override
            public List<IdentifierEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(IdentifierDaoImpl.this.__db, query, false, null);
                try {
                    // Both columns are resolved up front, which throws if either is missing; the
                    // finally block still closes the cursor and releases the query.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    // Sized to the row count; an empty table yields an empty list, never null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String value = cursor.getString(valueIndex);
                        result.add(new IdentifierEntity(name, value));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertIdentifiers(final IdentifierEntity[] entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Each entity in the array is inserted inside this one transaction, so a failure
                // partway rolls back the rows already written.
                IdentifierDaoImpl.this.__db.beginTransaction();
                try {
                    // If the adapter throws, setTransactionSuccessful() is skipped and only
                    // endTransaction() in the finally block runs.
                    IdentifierDaoImpl.this.__insertionAdapterOfIdentifierEntity.insert(entities);
                    // Marks the work for commit; endTransaction in the finally block commits only
                    // if this line was reached.
                    IdentifierDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IdentifierDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteIdentifiers(final IdentifierEntity[] entities, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // As in insertIdentifiers, all deletes share one transaction, so either every
                // delete commits or none does.
                IdentifierDaoImpl.this.__db.beginTransaction();
                try {
                    EntityDeletionOrUpdateAdapter<IdentifierEntity> adapter = IdentifierDaoImpl.this.__deletionAdapterOfIdentifierEntity;
                    IdentifierEntity[] toDelete = entities;
                    // One prepared statement is reused and rebound for each entity, and handed
                    // back even when a delete throws. A name with no row adds 0, and a name listed
                    // twice counts only once, because the second delete finds nothing.
                    int deleted = adapter.handleMultiple(toDelete);
                    IdentifierDaoImpl.this.__db.setTransactionSuccessful();
                    // An empty array deletes nothing and returns 0.
                    return deleted + 0;
                } finally {
                    IdentifierDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findIdentifier(String name, Continuation<? super IdentifierEntity> continuation) {
        // The name is bound here, at call time, before the work is scheduled. A null name binds
        // SQL NULL, and since NULL = NULL is never true in SQL, that lookup matches no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM identifiers WHERE name = ?", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        return CoroutinesRoom.execute(this.__db, false, new Callable<IdentifierEntity>() {
            @Override
            public IdentifierEntity call() throws Exception {
                Cursor cursor = DBUtil.query(IdentifierDaoImpl.this.__db, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    IdentifierEntity identifierEntity = null;
                    // Only the first row is read; with no match the method yields null.
                    if (cursor.moveToFirst()) {
                        identifierEntity = new IdentifierEntity(cursor.getString(nameIndex), cursor.getString(valueIndex));
                    }
                    return identifierEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
