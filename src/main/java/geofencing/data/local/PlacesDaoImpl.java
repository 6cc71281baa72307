package geofencing.data.local;

import android.database.Cursor;

import app.main.features.geofencing.data.local.entity.PlaceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import p.x.e;
import p.x.f;
import p.x.k;
import p.x.m;
import p.x.o;

import support.shared.binding.adapters.TextBindingAdapters;

public final class PlacesDaoImpl implements PlacesLocalDataSource {
    public final k __db;
    public final f<PlaceEntity> __insertionAdapterOfPlaceEntity;
    public final o __preparedStmtOfDeleteById;
    public final o __preparedStmtOfDeleteByUserId;
    public final e<PlaceEntity> __updateAdapterOfPlaceEntity;

    public PlacesDaoImpl(k database) {
        this.__db = database;
        this.__insertionAdapterOfPlaceEntity = new f(database) {
            @Override
            public void d(p.a0.a.f.f statement, Object obj) {
                PlaceEntity placeEntity = (PlaceEntity) obj;
                Long l = placeEntity.id;
                Integer num = null;
                if (l == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindLong(1, l.longValue());
                }
                String str = placeEntity.userId;
                if (str == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, str);
                }
                Integer num2 = placeEntity.tagId;
                if (num2 == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindLong(3, (long) num2.intValue());
                }
                String str2 = placeEntity.tag;
                if (str2 == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, str2);
                }
                statement.g.bindDouble(5, placeEntity.latitude);
                statement.g.bindDouble(6, placeEntity.longitude);
                String str3 = placeEntity.address;
                if (str3 == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, str3);
                }
                String str4 = placeEntity.placeId;
                if (str4 == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, str4);
                }
                Boolean bool = placeEntity.alert;
                if (bool != null) {
                    num = Integer.valueOf(bool.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.g.bindNull(9);
                } else {
                    statement.g.bindLong(9, (long) num.intValue());
                }
                Double d = placeEntity.accuracy;
                if (d == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindDouble(10, d.doubleValue());
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `saved_places` (`id`,`user_id`,`tag_id`,`tag`,`latitude`,`longitude`,`address`,`place_id`,`alert`,`accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfPlaceEntity = new e(database) {
            @Override
            public String b() {
                return "UPDATE OR REPLACE `saved_places` SET `id` = ?,`user_id` = ?,`tag_id` = ?,`tag` = ?,`latitude` = ?,`longitude` = ?,`address` = ?,`place_id` = ?,`alert` = ?,`accuracy` = ? WHERE `id` = ?";
            }

            @Override
            public void d(p.a0.a.f.f statement, Object obj) {
                PlaceEntity placeEntity = (PlaceEntity) obj;
                Long l = placeEntity.id;
                Integer num = null;
                if (l == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindLong(1, l.longValue());
                }
                String str = placeEntity.userId;
                if (str == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, str);
                }
                Integer num2 = placeEntity.tagId;
                if (num2 == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindLong(3, (long) num2.intValue());
                }
                String str2 = placeEntity.tag;
                if (str2 == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, str2);
                }
                statement.g.bindDouble(5, placeEntity.latitude);
                statement.g.bindDouble(6, placeEntity.longitude);
                String str3 = placeEntity.address;
                if (str3 == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, str3);
                }
                String str4 = placeEntity.placeId;
                if (str4 == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, str4);
                }
                Boolean bool = placeEntity.alert;
                if (bool != null) {
                    num = Integer.valueOf(bool.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.g.bindNull(9);
                } else {
                    statement.g.bindLong(9, (long) num.intValue());
                }
                Double d = placeEntity.accuracy;
                if (d == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindDouble(10, d.doubleValue());
                }
                Long l2 = placeEntity.id;
                if (l2 == null) {
                    statement.g.bindNull(11);
                } else {
                    statement.g.bindLong(11, l2.longValue());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new o(database) {
            @Override
            public String b() {
                return "DELETE FROM saved_places where id = ?";
            }
        };
        this.__preparedStmtOfDeleteByUserId = new o(database) {
            @Override
            public String b() {
                return "DELETE FROM saved_places where user_id = ?";
            }
        };
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object deleteAllPlaces(final String str, Continuation<? super Unit> continuation) {
        return p.x.c.b(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                p.a0.a.f.f statement = PlacesDaoImpl.this.__preparedStmtOfDeleteByUserId.a();
                if (str == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, str);
                }
                PlacesDaoImpl.this.__db.c();
                Unit unit;
                try {
                    statement.b();
                    PlacesDaoImpl.this.__db.l();
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    PlacesDaoImpl.this.__db.g();
                    PlacesDaoImpl.this.__preparedStmtOfDeleteByUserId.c(statement);
                    throw th;
                }
                PlacesDaoImpl.this.__db.g();
                o deleteStatement = PlacesDaoImpl.this.__preparedStmtOfDeleteByUserId;
                // Hands the shared statement back for reuse
                if (statement == deleteStatement.c) {
                    deleteStatement.a.set(false);
                }
                return unit;
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public List<PlaceEntity> getPlaces(String str) {
        m query = m.d("SELECT * FROM saved_places WHERE user_id = ?", 1);
        if (str == null) {
            query.f(1);
        } else {
            query.m(1, str);
        }
        this.__db.b();
        Cursor cursor = p.x.s.b_2.b(this.__db, query, false, null);
        try {
            int idIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "");
            int userIdIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "user_id");
            int tagIdIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "tag_id");
            int tagIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "tag");
            int latitudeIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "longitude");
            int addressIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "address");
            int placeIdIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "place_id");
            int alertIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "alert");
            int accuracyIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "accuracy");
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
            query.release();
        }
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Flow<List<PlaceEntity>> observePlaces(final String str) {
        final m query = m.d("SELECT * FROM saved_places WHERE user_id = ?", 1);
        query.m(1, str);
        return p.x.c.a(this.__db, false, new String[]{"saved_places"}, new Callable<List<PlaceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<PlaceEntity> call() throws Exception {
                Cursor cursor = p.x.s.b_2.b(PlacesDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "");
                    int userIdIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "user_id");
                    int tagIdIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "tag_id");
                    int tagIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "tag");
                    int latitudeIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "longitude");
                    int addressIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "address");
                    int placeIdIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "place_id");
                    int alertIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "alert");
                    int accuracyIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "accuracy");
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
        return p.x.c.b(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                p.a0.a.f.f statement = PlacesDaoImpl.this.__preparedStmtOfDeleteById.a();
                if (l == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindLong(1, l.longValue());
                }
                PlacesDaoImpl.this.__db.c();
                Unit unit;
                try {
                    statement.b();
                    PlacesDaoImpl.this.__db.l();
                    unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    PlacesDaoImpl.this.__db.g();
                    PlacesDaoImpl.this.__preparedStmtOfDeleteById.c(statement);
                    throw th;
                }
                PlacesDaoImpl.this.__db.g();
                o deleteStatement = PlacesDaoImpl.this.__preparedStmtOfDeleteById;
                // Hands the shared statement back for reuse
                if (statement == deleteStatement.c) {
                    deleteStatement.a.set(false);
                }
                return unit;
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object insertPlaces(final PlaceEntity[] placeEntityArr, Continuation<? super Unit> continuation) {
        return p.x.c.b(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PlacesDaoImpl.this.__db.c();
                try {
                    PlacesDaoImpl.this.__insertionAdapterOfPlaceEntity.g(placeEntityArr);
                    PlacesDaoImpl.this.__db.l();
                    return Unit.INSTANCE;
                } finally {
                    PlacesDaoImpl.this.__db.g();
                }
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object replacePlaces(final List<PlaceEntity> list, Continuation<? super Unit> continuation) {
        return p.x.c.b(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PlacesDaoImpl.this.__db.c();
                try {
                    PlacesDaoImpl.this.__insertionAdapterOfPlaceEntity.e(list);
                    PlacesDaoImpl.this.__db.l();
                    return Unit.INSTANCE;
                } finally {
                    PlacesDaoImpl.this.__db.g();
                }
            }
        }, continuation);
    }

    @Override // geofencing.data.local.PlacesLocalDataSource
    public Object updatePlace(final PlaceEntity placeEntity, Continuation<? super Unit> continuation) {
        return p.x.c.b(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PlacesDaoImpl.this.__db.c();
                try {
                    PlacesDaoImpl.this.__updateAdapterOfPlaceEntity.e(placeEntity);
                    PlacesDaoImpl.this.__db.l();
                    return Unit.INSTANCE;
                } finally {
                    PlacesDaoImpl.this.__db.g();
                }
            }
        }, continuation);
    }
}
