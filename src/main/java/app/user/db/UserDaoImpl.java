/*
 * Stores UserEntity rows in the users table through Room: saveUser writes with INSERT OR REPLACE,
 * deleteUser removes by id, getAllUsers reads every row, and findUser reads the row for one id.
 * The constructor builds the two statement adapters once on the given database, and all methods
 * share them and that database. Writes wrap their adapter call in an explicit transaction. Reads
 * acquire a RoomSQLiteQuery per call and release it, after closing the cursor, inside the Callable
 * that CoroutinesRoom.execute runs.
 */
package app.user.db;

import android.database.Cursor;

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
 * Each public method hands a Callable and the continuation to CoroutinesRoom.execute and returns
 * what CoroutinesRoom.execute returns. Saves and deletes pass true as the second argument, and
 * reads pass false.
 */
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase database;
    /**
     * Binds entity fields to the five placeholders of its INSERT in column order: id, name,
     * gender, photo, yearOfBirth.
     */
    public final EntityInsertionAdapter<UserEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<UserEntity> deletionAdapter;

    public UserDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter(db) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `users` (`id`,`name`,`gender`,`photo`,`yearOfBirth`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                // Null fields bind SQL NULL. Gender and yearOfBirth are boxed Integers stored as
                // longs, so a null one stays NULL instead of becoming 0.
                UserEntity userEntity = (UserEntity) obj;
                String id = userEntity.userId;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String name = userEntity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                if (userEntity.gender == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) userEntity.gender.intValue());
                }
                String photo = userEntity.photo;
                if (photo == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, photo);
                }
                if (userEntity.yearOfBirth == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) userEntity.yearOfBirth.intValue());
                }
            }
        };
        // Binds only userId, so rows are matched by id alone and the other entity fields play no
        // part. A null id binds NULL, and `id` = NULL matches no row in SQL.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `users` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                String id = ((UserEntity) obj).userId;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object saveUser(final UserEntity userEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                // endTransaction() sits in finally, so it runs even when the insert throws.
                // setTransactionSuccessful() is reached only when the insert returns normally.
                UserDaoImpl.this.database.beginTransaction();
                try {
                    // With INSERT OR REPLACE, a conflicting existing row is replaced rather than
                    // raising a constraint error.
                    UserDaoImpl.this.insertionAdapter.insert(userEntity);
                    UserDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteUser(final UserEntity userEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                // Same order as saveUser: setTransactionSuccessful() only after a deletion that did
                // not throw, and endTransaction() always.
                UserDaoImpl.this.database.beginTransaction();
                try {
                    // Runs the DELETE for this entity's id; an id with no matching row deletes
                    // nothing and is not an error.
                    UserDaoImpl.this.deletionAdapter.handle(userEntity);
                    UserDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllUsers(Continuation<? super List<UserEntity>> continuation) {
        // The query is acquired outside the Callable but released in its finally block, so the
        // pooled query goes back once the read completes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from users", 0);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<UserEntity>>() {

            @Override
            public List<UserEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(UserDaoImpl.this.database, query, false, null);
                try {
                    // Column indexes are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws, and the finally block still closes the
                    // cursor and releases the query.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int yearOfBirthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yearOfBirth");
                    // getCount() only presizes the list; rows are added while moveToNext()
                    // succeeds, so an empty table gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // isNull is tested first because getInt returns a primitive and cannot
                        // give null. Text columns come back as null through getString.
                        arrayList.add(new UserEntity(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.isNull(genderIndex) ? null : Integer.valueOf(cursor.getInt(genderIndex)), cursor.getString(photoIndex), cursor.isNull(yearOfBirthIndex) ? null : Integer.valueOf(cursor.getInt(yearOfBirthIndex))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findUser(String id, Continuation<? super UserEntity> continuation) {
        // The id is bound before execute. A null id binds NULL, which no row's id equals, so the
        // result is then null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable<UserEntity>() {

            @Override
            public UserEntity call() throws Exception {
                Cursor cursor = DBUtil.query(UserDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int yearOfBirthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yearOfBirth");
                    UserEntity userEntity = null;
                    // Only the first row is read; when nothing matches, the method yields null.
                    if (cursor.moveToFirst()) {
                        userEntity = new UserEntity(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.isNull(genderIndex) ? null : Integer.valueOf(cursor.getInt(genderIndex)), cursor.getString(photoIndex), cursor.isNull(yearOfBirthIndex) ? null : Integer.valueOf(cursor.getInt(yearOfBirthIndex)));
                    }
                    return userEntity;
                } finally {
                    // The cursor is closed before the query is released back to Room's pool, both
                    // on success and when an exception is thrown.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
