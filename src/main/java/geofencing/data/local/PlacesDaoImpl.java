/*
 * Room data-access implementation for the saved_places table, scoped by user id. The constructor
 * builds four reusable pieces bound to one database: an insert-or-replace adapter, an
 * update-or-replace adapter and two shared delete statements. The suspending methods run them
 * through CoroutinesRoom.execute inside a database transaction and return Unit. getPlaces reads
 * synchronously through a cursor, and observePlaces returns a Flow that reruns its query whenever
 * saved_places changes. Both readers map rows to PlaceEntity the same way, turning the integer
 * alert column back into a nullable Boolean.
 */
package geofencing.data.local;

import android.database.Cursor;

import app.place.model.PlaceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlacesDaoImpl implements PlacesLocalDataSource {
    /**
     * Database shared by every adapter and statement below; all transactions in this class begin
     * and end on it.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insertPlaces and replacePlaces.
     */
    public final EntityInsertionAdapter<PlaceEntity> __insertionAdapterOfPlaceEntity;
    /**
     * Compiled once, handed out by acquire and returned by release, so each delete call reuses the
     * same statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;
    /**
     * Used only by updatePlace.
     */
    public final EntityDeletionOrUpdateAdapter<PlaceEntity> __updateAdapterOfPlaceEntity;

    public PlacesDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPlaceEntity = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                PlaceEntity placeEntity = (PlaceEntity) obj;
                Long l = placeEntity.id;
                Integer num = null;
                if (l == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, l.longValue());
                }
                String str = placeEntity.userId;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                Integer num2 = placeEntity.tagId;
                if (num2 == null) {
                    statement.bindNull(3);
                } else {
                    // tag_id is widened to long because the statement binds integers only as long.
                    statement.bindLong(3, (long) num2.intValue());
                }
                String str2 = placeEntity.tag;
                if (str2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str2);
                }
                statement.bindDouble(5, placeEntity.latitude);
                statement.bindDouble(6, placeEntity.longitude);
                String str3 = placeEntity.address;
                if (str3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str3);
                }
                String str4 = placeEntity.placeId;
                if (str4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str4);
                }
                // alert is stored as an integer: true binds 1, false binds 0 and null binds NULL.
                // For example, Boolean.FALSE gives num 0 and bindLong(9, 0).
                Boolean bool = placeEntity.alert;
                if (bool != null) {
                    num = Integer.valueOf(bool.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, (long) num.intValue());
                }
                Double d = placeEntity.accuracy;
                if (d == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, d.doubleValue());
                }
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts with an existing row on a unique
                // key removes the old row and writes this one. Inserting an already saved place
                // therefore overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `saved_places` (`id`,`user_id`,`tag_id`,`tag`,`latitude`,`longitude`,`address`,`place_id`,`alert`,`accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfPlaceEntity = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Sets all ten columns and matches the row by the eleventh placeholder, the
                // entity's current id. OR REPLACE resolves a unique-key conflict raised by the new
                // values by deleting the conflicting row.
                return "UPDATE OR REPLACE `saved_places` SET `id` = ?,`user_id` = ?,`tag_id` = ?,`tag` = ?,`latitude` = ?,`longitude` = ?,`address` = ?,`place_id` = ?,`alert` = ?,`accuracy` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                PlaceEntity placeEntity = (PlaceEntity) obj;
                Long l = placeEntity.id;
                Integer num = null;
                if (l == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, l.longValue());
                }
                String str = placeEntity.userId;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                Integer num2 = placeEntity.tagId;
                if (num2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) num2.intValue());
                }
                String str2 = placeEntity.tag;
                if (str2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str2);
                }
                statement.bindDouble(5, placeEntity.latitude);
                statement.bindDouble(6, placeEntity.longitude);
                String str3 = placeEntity.address;
                if (str3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str3);
                }
                String str4 = placeEntity.placeId;
                if (str4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str4);
                }
                Boolean bool = placeEntity.alert;
                if (bool != null) {
                    num = Integer.valueOf(bool.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, (long) num.intValue());
                }
                Double d = placeEntity.accuracy;
                if (d == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, d.doubleValue());
                }
                Long l2 = placeEntity.id;
                if (l2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, l2.longValue());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes rows whose id equals the bound value. A NULL binding matches no row,
                // since id = NULL is never true.
                return "DELETE FROM saved_places where id = ?";
            }
        };
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every place saved for one user id; used by deleteAllPlaces.
                return "DELETE FROM saved_places where user_id = ?";
            }
        };
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object deleteAllPlaces(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = PlacesDaoImpl.this.__preparedStmtOfDeleteByUserId.acquire();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // The transaction begins after binding. A failure while executing skips
                // setTransactionSuccessful, so endTransaction rolls the delete back.
                PlacesDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    PlacesDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    PlacesDaoImpl.this.__db.endTransaction();
                    PlacesDaoImpl.this.__preparedStmtOfDeleteByUserId.release(statement);
                    throw th;
                }
                // endTransaction comes before release. On this path the successful flag is set, so
                // the delete is committed.
                PlacesDaoImpl.this.__db.endTransaction();
                SharedSQLiteStatement deleteStatement = PlacesDaoImpl.this.__preparedStmtOfDeleteByUserId;
                // Hands the shared statement back for reuse
                deleteStatement.release(statement);
                return unit;
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public List<PlaceEntity> getPlaces(String str) {
        // Acquired from Room's pooled query objects with one bind slot, and released in the
        // finally block once the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM saved_places WHERE user_id = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs without a cancellation signal and without copying the cursor into memory first. The
        // cursor is closed in finally even if mapping throws.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws instead of reading the wrong one.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_id");
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place_id");
            int alertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert");
            int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
            // Sized to the row count so the list does not grow while filling.
            ArrayList<PlaceEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable wrapper columns are checked with isNull first, because getLong and
                // getInt cannot report NULL as a distinct value.
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                String userId = cursor.getString(userIdIndex);
                Integer tagId = cursor.isNull(tagIdIndex) ? null : Integer.valueOf(cursor.getInt(tagIdIndex));
                String tag = cursor.getString(tagIndex);
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                String address = cursor.getString(addressIndex);
                String placeId = cursor.getString(placeIdIndex);
                Integer alertValue = cursor.isNull(alertIndex) ? null : Integer.valueOf(cursor.getInt(alertIndex));
                // Reverses the insert mapping: any non-zero integer becomes true, 0 becomes false
                // and NULL stays null. A stored 1 gives Boolean.TRUE.
                Boolean alert = alertValue == null ? null : Boolean.valueOf(alertValue.intValue() != 0);
                Double accuracy = cursor.isNull(accuracyIndex) ? null : Double.valueOf(cursor.getDouble(accuracyIndex));
                arrayList.add(new PlaceEntity(id, userId, tagId, tag, latitude, longitude, address, placeId, alert, accuracy));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Flow<List<PlaceEntity>> observePlaces(final String str) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM saved_places WHERE user_id = ?", 1);
        query.bindString(1, str);
        // false means the read runs outside a transaction. The table name array is what Room
        // watches for changes that trigger a rerun.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"saved_places"}, new Callable<List<PlaceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<PlaceEntity> call() throws Exception {
                // Each emission opens its own cursor on the shared query and closes it in finally.
                // The row mapping matches getPlaces.
                Cursor cursor = DBUtil.query(PlacesDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_id");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place_id");
                    int alertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert");
                    int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                    ArrayList<PlaceEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        String userId = cursor.getString(userIdIndex);
                        Integer tagId = cursor.isNull(tagIdIndex) ? null : Integer.valueOf(cursor.getInt(tagIdIndex));
                        String tag = cursor.getString(tagIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        String address = cursor.getString(addressIndex);
                        String placeId = cursor.getString(placeIdIndex);
                        Integer alertValue = cursor.isNull(alertIndex) ? null : Integer.valueOf(cursor.getInt(alertIndex));
                        Boolean alert = alertValue == null ? null : Boolean.valueOf(alertValue.intValue() != 0);
                        Double accuracy = cursor.isNull(accuracyIndex) ? null : Double.valueOf(cursor.getDouble(accuracyIndex));
                        arrayList.add(new PlaceEntity(id, userId, tagId, tag, latitude, longitude, address, placeId, alert, accuracy));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object deletePlace(final Long l, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = PlacesDaoImpl.this.__preparedStmtOfDeleteById.acquire();
                if (l == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, l.longValue());
                }
                PlacesDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    PlacesDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Closes the failed transaction, which rolls it back, and frees the shared
                    // statement before the exception propagates.
                    PlacesDaoImpl.this.__db.endTransaction();
                    PlacesDaoImpl.this.__preparedStmtOfDeleteById.release(statement);
                    throw th;
                }
                PlacesDaoImpl.this.__db.endTransaction();
                SharedSQLiteStatement deleteStatement = PlacesDaoImpl.this.__preparedStmtOfDeleteById;
                // Hands the shared statement back for reuse
                deleteStatement.release(statement);
                return unit;
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object insertPlaces(final PlaceEntity[] placeEntityArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PlacesDaoImpl.this.__db.beginTransaction();
                try {
                    PlacesDaoImpl.this.__insertionAdapterOfPlaceEntity.insert(placeEntityArr);
                    PlacesDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both paths; the batch is committed only if setTransactionSuccessful
                    // was reached.
                    PlacesDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object replacePlaces(final List<PlaceEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PlacesDaoImpl.this.__db.beginTransaction();
                try {
                    PlacesDaoImpl.this.__insertionAdapterOfPlaceEntity.insert(list);
                    PlacesDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PlacesDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object updatePlace(final PlaceEntity placeEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PlacesDaoImpl.this.__db.beginTransaction();
                try {
                    // handle binds the entity through the update adapter and runs the statement
                    // once; its affected-row count is discarded here.
                    PlacesDaoImpl.this.__updateAdapterOfPlaceEntity.handle(placeEntity);
                    PlacesDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PlacesDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
