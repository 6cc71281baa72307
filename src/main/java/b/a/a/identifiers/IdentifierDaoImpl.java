package b.a.a.identifiers;

import android.database.Cursor;

import app.identity.entity.IdentifierEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import p.x.c;
import p.x.e;
import p.x.f;
import p.x.k;
import p.x.m;
import p.x.s.b_2;

/**
 * Stores IdentifierEntity rows in the identifiers table. Deletion and lookup match rows by name
 * only, and each method hands its query work to c.b and returns that call's result.
 */
public final class IdentifierDaoImpl implements IdentifiersDao {
    public final k __db;
    public final e<IdentifierEntity> __deletionAdapterOfIdentifierEntity;
    public final f<IdentifierEntity> __insertionAdapterOfIdentifierEntity;

    public IdentifierDaoImpl(k database) {
        this.__db = database;
        this.__insertionAdapterOfIdentifierEntity = new f<IdentifierEntity>(database) {
            @Override
            public void d(p.a0.a.f.f statement, IdentifierEntity identifierEntity) {
                String name = identifierEntity.name;
                // A null name is bound as SQL NULL, so slot 1 is always filled and the two
                // placeholders always match the two columns.
                if (name == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, name);
                }
                String value = identifierEntity.value;
                if (value == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, value);
                }
            }

            @Override
            public String b() {
                // OR REPLACE makes an insert that conflicts on a unique key overwrite the existing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `identifiers` (`name`,`value`) VALUES (?,?)";
            }
        };
        this.__deletionAdapterOfIdentifierEntity = new e<IdentifierEntity>(database) {
            @Override
            public void d(p.a0.a.f.f statement, IdentifierEntity identifierEntity) {
                String name = identifierEntity.name;
                if (name == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, name);
                }
            }

            @Override
            public String b() {
                // Only the name is bound here; the value column plays no part in which row is
                // deleted.
                return "DELETE FROM `identifiers` WHERE `name` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object getAll(Continuation<? super List<IdentifierEntity>> continuation) {
        final m query = m.d("SELECT * FROM identifiers", 0);
        return c.b(this.__db, false, new Callable<List<IdentifierEntity>>() {
            @Override
            public List<IdentifierEntity> call() throws Exception {
                Cursor cursor = b_2.b(IdentifierDaoImpl.this.__db, query, false, null);
                try {
                    int nameIndex = y.a.b.b.a.E(cursor, "name");
                    int valueIndex = y.a.b.b.a.E(cursor, "value");
                    // Presized to the row count. An empty table yields an empty list, never null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String value = cursor.getString(valueIndex);
                        result.add(new IdentifierEntity(name, value));
                    }
                    return result;
                } finally {
                    // Both run in finally, so the cursor and query are freed even when reading a
                    // row throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final IdentifierEntity[] entities, Continuation<? super Unit> continuation) {
        return c.b(this.__db, true, new Callable<n>() {
            @Override
            public Unit call() throws Exception {
                IdentifierDaoImpl.this.__db.c();
                try {
                    // If the adapter throws, l() is skipped and only g() in the finally block
                    // runs.
                    IdentifierDaoImpl.this.__insertionAdapterOfIdentifierEntity.g(entities);
                    IdentifierDaoImpl.this.__db.l();
                    return Unit.INSTANCE;
                } finally {
                    IdentifierDaoImpl.this.__db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final IdentifierEntity[] entities, Continuation<? super Integer> continuation) {
        return c.b(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                IdentifierDaoImpl.this.__db.c();
                try {
                    e<IdentifierEntity> adapter = IdentifierDaoImpl.this.__deletionAdapterOfIdentifierEntity;
                    IdentifierEntity[] toDelete = entities;
                    p.a0.a.f.f statement = adapter.a();
                    int deleted;
                    try {
                        deleted = 0;
                        // One prepared statement is reused and rebound for each entity. A name
                        // with no row adds 0, and a name listed twice counts only once, because
                        // the second delete finds nothing.
                        for (IdentifierEntity identifierEntity : toDelete) {
                            adapter.d(statement, identifierEntity);
                            // sum of rows affected by each statement execution
                            deleted += statement.b();
                        }
                    } finally {
                        // The statement goes back to the adapter even when a delete throws.
                        adapter.c(statement);
                    }
                    IdentifierDaoImpl.this.__db.l();
                    // An empty array skips the loop and returns 0.
                    return deleted + 0;
                } finally {
                    IdentifierDaoImpl.this.__db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByName(String name, Continuation<? super IdentifierEntity> continuation) {
        final m query = m.d("SELECT * FROM identifiers WHERE name = ?", 1);
        // A null name binds SQL NULL. Since "= NULL" never matches in SQL, the lookup then returns
        // null.
        if (name == null) {
            query.f(1);
        } else {
            query.m(1, name);
        }
        return c.b(this.__db, false, new Callable<IdentifierEntity>() {
            @Override
            public IdentifierEntity call() throws Exception {
                Cursor cursor = b_2.b(IdentifierDaoImpl.this.__db, query, false, null);
                try {
                    int nameIndex = y.a.b.b.a.E(cursor, "name");
                    int valueIndex = y.a.b.b.a.E(cursor, "value");
                    IdentifierEntity identifierEntity = null;
                    // Only the first matching row is read; with no match the result stays null.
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
