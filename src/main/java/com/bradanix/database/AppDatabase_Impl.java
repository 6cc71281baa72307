package com.bradanix.database;

import android.content.Context;

import app.guardian.db.GuardianDaoImpl;
import app.guardian.db.GuardiansDataSource;
import geofencing.data.local.PlacesDaoImpl;
import geofencing.data.local.PlacesLocalDataSource;
import app.user.db.UserDao;
import app.user.db.UserDaoImpl;
import app.invitation.db.InvitationDaoImpl;
import app.invitation.db.InvitationsDao;
import app.location.dao.LocationDao;
import app.location.dao.LocationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import p.x.d;
import p.x.i;
import p.x.l;

/**
 * Each getter below reads its field outside the lock, so these fields are volatile; a thread that
 * sees a non-null value also sees the finished object.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile LocationDao locationDao;

    public volatile InvitationsDao invitationsDao;

    public volatile UserDao userDao;

    public volatile GuardiansDataSource guardianDao;

    public volatile PlacesLocalDataSource placesDao;

    @Override
    public p.a0.a.c f(d configuration) {
        final l _openCallback = new l(configuration, new p.x.l.a(26) {
            @Override
            public void a(final p.a0.a.b_2 db) {
                ((p.a0.a.f.a) db).h.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL, `longitude` REAL, `bearing` REAL, `altitude` REAL, `accuracy` REAL, `elapsed_realtime_nanos` INTEGER, `provider` TEXT, `speed` REAL, `time` INTEGER, `address` TEXT, `isFromMockProvider` INTEGER)");
                // The cast assumes db is this concrete type; any other type throws
                // ClassCastException.
                p.a0.a.f.a frameworkDb = (p.a0.a.f.a) db;
                frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `gender` INTEGER, `photo` TEXT, `yearOfBirth` INTEGER, PRIMARY KEY(`id`))");
                // phoneNumber is the primary key, so each number has only one invitation row.
                frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS `invitations` (`phoneNumber` TEXT NOT NULL, `status` INTEGER NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `userId` TEXT, `countryCode` TEXT, `photo` TEXT, `isPhoneBookContact` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))");
                // Keyed by userId only, so one guardian row per user. The 35 columns must line up
                // one for one with the descriptors built in g().
                frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS `guardians` (`userId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `relation` TEXT NOT NULL, `countryCode` TEXT, `guardianSubRelation` TEXT, `userSubRelation` TEXT, `photoUrl` TEXT, `isOnline` INTEGER, `locationStatus` INTEGER, `presenceLastFetched` INTEGER, `isFollowing` INTEGER, `is_user_notified` INTEGER, `invitation_status` INTEGER, `invitation_date` INTEGER, `last_location_latitude` REAL, `last_location_longitude` REAL, `last_location_accuracy` REAL, `last_location_speed` REAL, `last_location_time` INTEGER, `last_location_elapsed_realtime_nanos` INTEGER, `last_location_is_from_mock_provider` INTEGER, `presence_info_battery_status` TEXT, `presence_info_battery_charge_plug` TEXT, `presence_info_battery_level` REAL, `presence_info_power_saver_enabled` INTEGER, `presence_info_cell_active` INTEGER, `presence_info_cell_strength` TEXT, `presence_info_wifi_active` INTEGER, `presence_info_wifi_strength` TEXT, `presence_info_call_status` TEXT, `presence_info_ringer_mode` TEXT, `presence_info_user_activity` TEXT, `volunteer_gender` TEXT, `volunteer_birth_year` INTEGER, PRIMARY KEY(`userId`))");
                // AUTOINCREMENT ids are never reused, even after rows are deleted.
                frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS `activity_transitions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `transition` INTEGER NOT NULL, `elapsedRealtimeNanos` INTEGER NOT NULL, `reportTime` INTEGER NOT NULL)");
                // Only tag, latitude and longitude are NOT NULL; every other column may hold null.
                frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS `saved_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `tag_id` INTEGER, `tag` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `place_id` TEXT, `alert` INTEGER, `accuracy` REAL)");
                frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal is the same one passed right after the callback at the end of the
                // constructor call, so a schema change must update both together. The fixed id 42
                // and INSERT OR REPLACE keep a single row, so running this again overwrites it
                // instead of adding another.
                frameworkDb.h.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbef535520994b0787b84f4c1eb192b9')");
            }

            @Override
            public void b(final p.a0.a.b_2 db) {
                ((p.a0.a.f.a) db).h.execSQL("DROP TABLE IF EXISTS `locations`");
                p.a0.a.f.a frameworkDb  = (p.a0.a.f.a) db;
                frameworkDb.h.execSQL("DROP TABLE IF EXISTS `users`");
                frameworkDb.h.execSQL("DROP TABLE IF EXISTS `invitations`");
                frameworkDb.h.execSQL("DROP TABLE IF EXISTS `guardians`");
                frameworkDb.h.execSQL("DROP TABLE IF EXISTS `activity_transitions`");
                frameworkDb.h.execSQL("DROP TABLE IF EXISTS `saved_places`");
                // Registered callbacks are only null-checked here.
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }

            }

            @Override
            public void c(final p.a0.a.b_2 db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(final p.a0.a.b_2 db) {
                // The field is assigned before i(db) and before the callbacks run, so anything
                // they reach already sees this database.
                AppDatabase_Impl.this.a_4 = db;
                AppDatabase_Impl.this.i(db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Stops at the size read before the loop, so callbacks added during the
                        // loop are not called here. A null entry throws NullPointerException.
                        AppDatabase_Impl.this.h.get(_i).a(db);
                    }
                }

            }

            @Override
            public void e(final p.a0.a.b_2 db) {

            }

            @Override
            public void f(final p.a0.a.b_2 db) {
                p.x.s.b_2.a(db);
            }

            // Compares each table's expected schema with the one found in the database.
            @Override
            public l.b_2 g(final p.a0.a.b_2 db) {
                // Each descriptor must mirror the CREATE statement in a(): the third argument is
                // true exactly where the column is NOT NULL, and the fourth is 1 for the primary
                // key and 0 for the rest. For example, users.id is TEXT NOT NULL PRIMARY KEY, so
                // it is ("id", "TEXT", true, 1), while locations.id allows null, so it is ("id",
                // "INTEGER", false, 1).
                final HashMap<String, p.x.s.d.a> _columnsLocations = new HashMap<String, p.x.s.d.a>(12);
                _columnsLocations.put("id", new p.x.s.d.a("id", "INTEGER", false, 1, null, 1));
                _columnsLocations.put("latitude", new p.x.s.d.a("latitude", "REAL", false, 0, null, 1));
                _columnsLocations.put("longitude", new p.x.s.d.a("longitude", "REAL", false, 0, null, 1));
                _columnsLocations.put("bearing", new p.x.s.d.a("bearing", "REAL", false, 0, null, 1));
                _columnsLocations.put("altitude", new p.x.s.d.a("altitude", "REAL", false, 0, null, 1));
                _columnsLocations.put("accuracy", new p.x.s.d.a("accuracy", "REAL", false, 0, null, 1));
                _columnsLocations.put("elapsed_realtime_nanos", new p.x.s.d.a("elapsed_realtime_nanos", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("provider", new p.x.s.d.a("provider", "TEXT", false, 0, null, 1));
                _columnsLocations.put("speed", new p.x.s.d.a("speed", "REAL", false, 0, null, 1));
                _columnsLocations.put("time", new p.x.s.d.a("time", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("address", new p.x.s.d.a("address", "TEXT", false, 0, null, 1));
                _columnsLocations.put("isFromMockProvider", new p.x.s.d.a("isFromMockProvider", "INTEGER", false, 0, null, 1));
                // These sets stay empty because no CREATE statement declares a foreign key or an
                // index.
                final HashSet<p.x.s.d.b_2> _foreignKeysLocations = new HashSet<p.x.s.d.b_2>(0);
                final HashSet<p.x.s.d.d_2> _indicesLocations = new HashSet<p.x.s.d.d_2>(0);
                final p.x.s.d _infoLocations = new p.x.s.d("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                final p.x.s.d _existingLocations = p.x.s.d.a(db, "locations");
                // Returns at the first table that differs, so the message names only that table
                // and the tables after it are not checked.
                if (! _infoLocations.equals(_existingLocations)) {
                    return new l.b_2(false, "locations(com.bradanix.location.data.local.entities.LocationEntity).\n"
                            + " Expected:\n" + _infoLocations + "\n"
                            + " Found:\n" + _existingLocations);
                }
                final HashMap<String, p.x.s.d.a> _columnsUsers = new HashMap<String, p.x.s.d.a>(5);
                _columnsUsers.put("id", new p.x.s.d.a("id", "TEXT", true, 1, null, 1));
                _columnsUsers.put("name", new p.x.s.d.a("name", "TEXT", true, 0, null, 1));
                _columnsUsers.put("gender", new p.x.s.d.a("gender", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("photo", new p.x.s.d.a("photo", "TEXT", false, 0, null, 1));
                _columnsUsers.put("yearOfBirth", new p.x.s.d.a("yearOfBirth", "INTEGER", false, 0, null, 1));
                final HashSet<p.x.s.d.b_2> _foreignKeysUsers = new HashSet<p.x.s.d.b_2>(0);
                final HashSet<p.x.s.d.d_2> _indicesUsers = new HashSet<p.x.s.d.d_2>(0);
                final p.x.s.d _infoUsers = new p.x.s.d("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final p.x.s.d _existingUsers = p.x.s.d.a(db, "users");
                if (! _infoUsers.equals(_existingUsers)) {
                    return new l.b_2(false, "users(com.bradanix.auth.user.data.local.UserEntity).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                final HashMap<String, p.x.s.d.a> _columnsInvitations = new HashMap<String, p.x.s.d.a>(9);
                _columnsInvitations.put("phoneNumber", new p.x.s.d.a("phoneNumber", "TEXT", true, 1, null, 1));
                _columnsInvitations.put("status", new p.x.s.d.a("status", "INTEGER", true, 0, null, 1));
                _columnsInvitations.put("date", new p.x.s.d.a("date", "INTEGER", true, 0, null, 1));
                _columnsInvitations.put("name", new p.x.s.d.a("name", "TEXT", true, 0, null, 1));
                _columnsInvitations.put("type", new p.x.s.d.a("type", "INTEGER", true, 0, null, 1));
                _columnsInvitations.put("userId", new p.x.s.d.a("userId", "TEXT", false, 0, null, 1));
                _columnsInvitations.put("countryCode", new p.x.s.d.a("countryCode", "TEXT", false, 0, null, 1));
                _columnsInvitations.put("photo", new p.x.s.d.a("photo", "TEXT", false, 0, null, 1));
                _columnsInvitations.put("isPhoneBookContact", new p.x.s.d.a("isPhoneBookContact", "INTEGER", true, 0, null, 1));
                final HashSet<p.x.s.d.b_2> _foreignKeysInvitations = new HashSet<p.x.s.d.b_2>(0);
                final HashSet<p.x.s.d.d_2> _indicesInvitations = new HashSet<p.x.s.d.d_2>(0);
                final p.x.s.d _infoInvitations = new p.x.s.d("invitations", _columnsInvitations, _foreignKeysInvitations, _indicesInvitations);
                final p.x.s.d _existingInvitations = p.x.s.d.a(db, "invitations");
                if (! _infoInvitations.equals(_existingInvitations)) {
                    return new l.b_2(false, "invitations(com.bradanix.contacts.invitations.data.local.entities.InvitationEntity).\n"
                            + " Expected:\n" + _infoInvitations + "\n"
                            + " Found:\n" + _existingInvitations);
                }
                // 35 entries, one for each column of the guardians CREATE statement.
                final HashMap<String, p.x.s.d.a> _columnsGuardians = new HashMap<String, p.x.s.d.a>(35);
                _columnsGuardians.put("userId", new p.x.s.d.a("userId", "TEXT", true, 1, null, 1));
                _columnsGuardians.put("phoneNumber", new p.x.s.d.a("phoneNumber", "TEXT", true, 0, null, 1));
                _columnsGuardians.put("name", new p.x.s.d.a("name", "TEXT", true, 0, null, 1));
                _columnsGuardians.put("relation", new p.x.s.d.a("relation", "TEXT", true, 0, null, 1));
                _columnsGuardians.put("countryCode", new p.x.s.d.a("countryCode", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("guardianSubRelation", new p.x.s.d.a("guardianSubRelation", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("userSubRelation", new p.x.s.d.a("userSubRelation", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("photoUrl", new p.x.s.d.a("photoUrl", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("isOnline", new p.x.s.d.a("isOnline", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("locationStatus", new p.x.s.d.a("locationStatus", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presenceLastFetched", new p.x.s.d.a("presenceLastFetched", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("isFollowing", new p.x.s.d.a("isFollowing", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("is_user_notified", new p.x.s.d.a("is_user_notified", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("invitation_status", new p.x.s.d.a("invitation_status", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("invitation_date", new p.x.s.d.a("invitation_date", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("last_location_latitude", new p.x.s.d.a("last_location_latitude", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_longitude", new p.x.s.d.a("last_location_longitude", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_accuracy", new p.x.s.d.a("last_location_accuracy", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_speed", new p.x.s.d.a("last_location_speed", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_time", new p.x.s.d.a("last_location_time", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("last_location_elapsed_realtime_nanos", new p.x.s.d.a("last_location_elapsed_realtime_nanos", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("last_location_is_from_mock_provider", new p.x.s.d.a("last_location_is_from_mock_provider", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_battery_status", new p.x.s.d.a("presence_info_battery_status", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_battery_charge_plug", new p.x.s.d.a("presence_info_battery_charge_plug", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_battery_level", new p.x.s.d.a("presence_info_battery_level", "REAL", false, 0, null, 1));
                _columnsGuardians.put("presence_info_power_saver_enabled", new p.x.s.d.a("presence_info_power_saver_enabled", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_cell_active", new p.x.s.d.a("presence_info_cell_active", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_cell_strength", new p.x.s.d.a("presence_info_cell_strength", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_wifi_active", new p.x.s.d.a("presence_info_wifi_active", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_wifi_strength", new p.x.s.d.a("presence_info_wifi_strength", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_call_status", new p.x.s.d.a("presence_info_call_status", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_ringer_mode", new p.x.s.d.a("presence_info_ringer_mode", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_user_activity", new p.x.s.d.a("presence_info_user_activity", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("volunteer_gender", new p.x.s.d.a("volunteer_gender", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("volunteer_birth_year", new p.x.s.d.a("volunteer_birth_year", "INTEGER", false, 0, null, 1));
                final HashSet<p.x.s.d.b_2> _foreignKeysGuardians = new HashSet<p.x.s.d.b_2>(0);
                final HashSet<p.x.s.d.d_2> _indicesGuardians = new HashSet<p.x.s.d.d_2>(0);
                final p.x.s.d _infoGuardians = new p.x.s.d("guardians", _columnsGuardians, _foreignKeysGuardians, _indicesGuardians);
                final p.x.s.d _existingGuardians = p.x.s.d.a(db, "guardians");
                if (! _infoGuardians.equals(_existingGuardians)) {
                    return new l.b_2(false, "guardians(com.obromex.guardians.common.data.local.entities.GuardianEntity).\n"
                            + " Expected:\n" + _infoGuardians + "\n"
                            + " Found:\n" + _existingGuardians);
                }
                final HashMap<String, p.x.s.d.a> _columnsActivityTransitions = new HashMap<String, p.x.s.d.a>(5);
                _columnsActivityTransitions.put("id", new p.x.s.d.a("id", "INTEGER", false, 1, null, 1));
                _columnsActivityTransitions.put("type", new p.x.s.d.a("type", "INTEGER", true, 0, null, 1));
                _columnsActivityTransitions.put("transition", new p.x.s.d.a("transition", "INTEGER", true, 0, null, 1));
                _columnsActivityTransitions.put("elapsedRealtimeNanos", new p.x.s.d.a("elapsedRealtimeNanos", "INTEGER", true, 0, null, 1));
                _columnsActivityTransitions.put("reportTime", new p.x.s.d.a("reportTime", "INTEGER", true, 0, null, 1));
                final HashSet<p.x.s.d.b_2> _foreignKeysActivityTransitions = new HashSet<p.x.s.d.b_2>(0);
                final HashSet<p.x.s.d.d_2> _indicesActivityTransitions = new HashSet<p.x.s.d.d_2>(0);
                final p.x.s.d _infoActivityTransitions = new p.x.s.d("activity_transitions", _columnsActivityTransitions, _foreignKeysActivityTransitions, _indicesActivityTransitions);
                final p.x.s.d _existingActivityTransitions = p.x.s.d.a(db, "activity_transitions");
                if (! _infoActivityTransitions.equals(_existingActivityTransitions)) {
                    return new l.b_2(false, "activity_transitions(com.bradanix.location.data.local.entities.ActivityTransitionEntity).\n"
                            + " Expected:\n" + _infoActivityTransitions + "\n"
                            + " Found:\n" + _existingActivityTransitions);
                }
                final HashMap<String, p.x.s.d.a> _columnsSavedPlaces = new HashMap<String, p.x.s.d.a>(10);
                _columnsSavedPlaces.put("id", new p.x.s.d.a("id", "INTEGER", false, 1, null, 1));
                _columnsSavedPlaces.put("user_id", new p.x.s.d.a("user_id", "TEXT", false, 0, null, 1));
                _columnsSavedPlaces.put("tag_id", new p.x.s.d.a("tag_id", "INTEGER", false, 0, null, 1));
                _columnsSavedPlaces.put("tag", new p.x.s.d.a("tag", "TEXT", true, 0, null, 1));
                _columnsSavedPlaces.put("latitude", new p.x.s.d.a("latitude", "REAL", true, 0, null, 1));
                _columnsSavedPlaces.put("longitude", new p.x.s.d.a("longitude", "REAL", true, 0, null, 1));
                _columnsSavedPlaces.put("address", new p.x.s.d.a("address", "TEXT", false, 0, null, 1));
                _columnsSavedPlaces.put("place_id", new p.x.s.d.a("place_id", "TEXT", false, 0, null, 1));
                _columnsSavedPlaces.put("alert", new p.x.s.d.a("alert", "INTEGER", false, 0, null, 1));
                _columnsSavedPlaces.put("accuracy", new p.x.s.d.a("accuracy", "REAL", false, 0, null, 1));
                final HashSet<p.x.s.d.b_2> _foreignKeysSavedPlaces = new HashSet<p.x.s.d.b_2>(0);
                final HashSet<p.x.s.d.d_2> _indicesSavedPlaces = new HashSet<p.x.s.d.d_2>(0);
                final p.x.s.d _infoSavedPlaces = new p.x.s.d("saved_places", _columnsSavedPlaces, _foreignKeysSavedPlaces, _indicesSavedPlaces);
                final p.x.s.d _existingSavedPlaces = p.x.s.d.a(db, "saved_places");
                if (! _infoSavedPlaces.equals(_existingSavedPlaces)) {
                    return new l.b_2(false, "saved_places(com.obromex.guardians.geofencing.data.local.entities.PlaceEntity).\n"
                            + " Expected:\n" + _infoSavedPlaces + "\n"
                            + " Found:\n" + _existingSavedPlaces);
                }
                // Reached only when all six tables match.
                return new l.b_2(true, null);
            }
        }, "dbef535520994b0787b84f4c1eb192b9", "3b434bd6abae55507b1809a5144c9450");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context stops setup here with IllegalArgumentException, before any helper is
        // created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final p.a0.a.c.b_2 _sqliteConfig = new p.a0.a.c.b_2(_context, _name, _openCallback, false);
        // The helper comes from configuration.a, built from the context, the name and the callback
        // above.
        final p.a0.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public i e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the six tables created in a(), and no shadow or view tables. A table added there
        // should be added here as well.
        return new i(this, _shadowTablesMap, _viewTables, "locations","users","invitations","guardians","activity_transitions","saved_places");
    }

    @Override
    public GuardiansDataSource getGuardianDao() {
        // Double-checked lazy creation. The fast path skips the lock once the field is set. The
        // second null check inside the lock lets only one of two racing threads create the
        // instance, so every caller gets the same one.
        if (guardianDao != null) {
            return guardianDao;
        } else {
            synchronized(this) {
                if(guardianDao == null) {
                    guardianDao = new GuardianDaoImpl(AppDatabase_Impl.this);
                }
                return guardianDao;
            }
        }
    }

    @Override
    public UserDao getUserDao() {
        // Same lazy pattern as getGuardianDao(): at most one UserDaoImpl per database instance.
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDaoImpl(AppDatabase_Impl.this);
                }
                return userDao;
            }
        }
    }

    @Override
    public LocationDao getLocationDao() {
        // Same lazy pattern: at most one LocationDaoImpl per database instance.
        if (locationDao != null) {
            return locationDao;
        } else {
            synchronized(this) {
                if(locationDao == null) {
                    locationDao = new LocationDaoImpl(AppDatabase_Impl.this);
                }
                return locationDao;
            }
        }
    }

    @Override
    public PlacesLocalDataSource getPlaceDao() {
        // Same lazy pattern: at most one PlacesDaoImpl per database instance.
        if (placesDao != null) {
            return placesDao;
        } else {
            synchronized(this) {
                if(placesDao == null) {
                    placesDao = new PlacesDaoImpl(AppDatabase_Impl.this);
                }
                return placesDao;
            }
        }
    }

    @Override
    public InvitationsDao getInvitationDao() {
        // Same lazy pattern: at most one InvitationDaoImpl per database instance.
        if (invitationsDao != null) {
            return invitationsDao;
        } else {
            synchronized(this) {
                if(invitationsDao == null) {
                    invitationsDao = new InvitationDaoImpl(AppDatabase_Impl.this);
                }
                return invitationsDao;
            }
        }
    }
}
