/*
 * Implements a Room database over six SQLite tables: it creates them, checks an existing file's
 * layout against the expected columns, clears them, and hands out lazily built DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate around the helper from the configured factory,
 * so the delegate's methods run when that helper opens the database. On open the delegate stores
 * the database in mDatabase, starts the invalidation tracker and then calls each registered
 * callback. createInvalidationTracker names the same six tables that createAllTables() builds and
 * clearAllTables() empties, so all three lists must change together. The five DAO getters build
 * their DAO at most once and pass this instance in, so every DAO shares this database.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Each DAO field below starts null and is set once by its getter using double-checked locking.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile makes the unsynchronized first read in each getter see either null or a fully built
     * DAO, never a partly built one.
     */
    public volatile LocationDao locationDao;

    public volatile InvitationsDao invitationsDao;

    public volatile UserDao userDao;

    public volatile GuardiansDataSource guardianDao;

    public volatile PlacesLocalDataSource placesDao;

    /**
     * Builds the framework helper. The RoomOpenHelper delegate carries the schema version 26 and
     * two hash strings. The first hash string is the same value that createAllTables() writes into
     * room_master_table, and the two must stay equal. The context check runs after the callback is
     * built but before the factory is asked for a helper, so a missing context fails here and not
     * when the database is opened.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
            // Every statement uses IF NOT EXISTS, so running this on a database that already has
            // some of the tables skips those tables and creates only the missing ones.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // An INTEGER PRIMARY KEY AUTOINCREMENT column without NOT NULL lets SQLite assign
                // the id when none is given. That is why onValidateSchema() expects notNull false
                // for id here, in activity_transitions and in saved_places.
                db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL, `longitude` REAL, `bearing` REAL, `altitude` REAL, `accuracy` REAL, `elapsed_realtime_nanos` INTEGER, `provider` TEXT, `speed` REAL, `time` INTEGER, `address` TEXT, `isFromMockProvider` INTEGER)");
                SupportSQLiteDatabase frameworkDb = db;
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `gender` INTEGER, `photo` TEXT, `yearOfBirth` INTEGER, PRIMARY KEY(`id`))");
                // invitations is keyed by phoneNumber, so each phone number can appear in at most
                // one row.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `invitations` (`phoneNumber` TEXT NOT NULL, `status` INTEGER NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `userId` TEXT, `countryCode` TEXT, `photo` TEXT, `isPhoneBookContact` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))");
                // Keyed by userId only, so one guardian row per user. The 35 columns must line up
                // one for one with the descriptors built in onValidateSchema().
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `guardians` (`userId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `relation` TEXT NOT NULL, `countryCode` TEXT, `guardianSubRelation` TEXT, `userSubRelation` TEXT, `photoUrl` TEXT, `isOnline` INTEGER, `locationStatus` INTEGER, `presenceLastFetched` INTEGER, `isFollowing` INTEGER, `is_user_notified` INTEGER, `invitation_status` INTEGER, `invitation_date` INTEGER, `last_location_latitude` REAL, `last_location_longitude` REAL, `last_location_accuracy` REAL, `last_location_speed` REAL, `last_location_time` INTEGER, `last_location_elapsed_realtime_nanos` INTEGER, `last_location_is_from_mock_provider` INTEGER, `presence_info_battery_status` TEXT, `presence_info_battery_charge_plug` TEXT, `presence_info_battery_level` REAL, `presence_info_power_saver_enabled` INTEGER, `presence_info_cell_active` INTEGER, `presence_info_cell_strength` TEXT, `presence_info_wifi_active` INTEGER, `presence_info_wifi_strength` TEXT, `presence_info_call_status` TEXT, `presence_info_ringer_mode` TEXT, `presence_info_user_activity` TEXT, `volunteer_gender` TEXT, `volunteer_birth_year` INTEGER, PRIMARY KEY(`userId`))");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `activity_transitions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `transition` INTEGER NOT NULL, `elapsedRealtimeNanos` INTEGER NOT NULL, `reportTime` INTEGER NOT NULL)");
                // Only tag, latitude and longitude are required; every other saved_places column
                // may be null.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `saved_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `tag_id` INTEGER, `tag` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `place_id` TEXT, `alert` INTEGER, `accuracy` REAL)");
                // room_master_table holds the identity hash that the open helper compares on later
                // opens.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
                // overwrites the hash instead of adding a second row.
                frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbef535520994b0787b84f4c1eb192b9')");
            }

            // Removes the six data tables but leaves room_master_table in place, because
            // createAllTables() replaces its single row anyway.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `locations`");
                SupportSQLiteDatabase frameworkDb  = db;
                frameworkDb.execSQL("DROP TABLE IF EXISTS `users`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `invitations`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `guardians`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `activity_transitions`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `saved_places`");
                // Registered callbacks are only null-checked here.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            // Runs after createAllTables() on a new database. Its loop only touches the callback
            // list and does not pass db to any callback.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The field is assigned before internalInitInvalidationTracker(db) and before the
                // callbacks run, so anything they reach already sees this database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks are called in list order with the same db that was just stored
                        // in mDatabase.
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }

            }

            // No work is needed after migrations, so this is left empty.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {

            }

            // Runs before migrations and clears any FTS sync triggers through Room's utility, so
            // migration steps start from a database without them.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table's expected schema with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Each descriptor must mirror the CREATE statement in createAllTables(): the third argument is
                // true exactly where the column is NOT NULL, and the fourth is 1 for the primary
                // key and 0 for the rest. For example, users.id is TEXT NOT NULL PRIMARY KEY, so
                // it is ("id", "TEXT", true, 1), while locations.id allows null, so it is ("id",
                // "INTEGER", false, 1).
                final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(12);
                _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                _columnsLocations.put("bearing", new TableInfo.Column("bearing", "REAL", false, 0, null, 1));
                _columnsLocations.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, 1));
                _columnsLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, 1));
                _columnsLocations.put("elapsed_realtime_nanos", new TableInfo.Column("elapsed_realtime_nanos", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
                _columnsLocations.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
                _columnsLocations.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsLocations.put("isFromMockProvider", new TableInfo.Column("isFromMockProvider", "INTEGER", false, 0, null, 1));
                // Both sets are empty because none of the CREATE statements declares a foreign key
                // or an index. Adding an index to a CREATE statement without adding it here would
                // make the comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
                // A null fifth argument in each column means no default value is expected, which
                // matches the CREATE statements, none of which has a DEFAULT clause.
                final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                // TableInfo.read inspects the live table. The equals check compares its name,
                // columns, foreign keys and indices with the expected description.
                final TableInfo _existingLocations = TableInfo.read(db, "locations");
                // The first mismatch returns at once, so tables after it are not checked. The
                // message prints the expected and found descriptions one after the other for
                // comparison.
                if (! _infoLocations.equals(_existingLocations)) {
                    return new RoomOpenHelper.ValidationResult(false, "locations(com.bradanix.location.data.local.entities.LocationEntity).\n"
                            + " Expected:\n" + _infoLocations + "\n"
                            + " Found:\n" + _existingLocations);
                }
                // users: the id and name columns are NOT NULL, so they are true; the other three
                // allow null.
                final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(5);
                _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsUsers.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                _columnsUsers.put("yearOfBirth", new TableInfo.Column("yearOfBirth", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final TableInfo _existingUsers = TableInfo.read(db, "users");
                if (! _infoUsers.equals(_existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "users(com.bradanix.auth.user.data.local.UserEntity).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                // invitations has six required columns: phoneNumber, status, date, name, type and
                // isPhoneBookContact. Only userId, countryCode and photo allow null.
                final HashMap<String, TableInfo.Column> _columnsInvitations = new HashMap<String, TableInfo.Column>(9);
                _columnsInvitations.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 1, null, 1));
                _columnsInvitations.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsInvitations.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsInvitations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsInvitations.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsInvitations.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsInvitations.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                _columnsInvitations.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                _columnsInvitations.put("isPhoneBookContact", new TableInfo.Column("isPhoneBookContact", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInvitations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInvitations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInvitations = new TableInfo("invitations", _columnsInvitations, _foreignKeysInvitations, _indicesInvitations);
                final TableInfo _existingInvitations = TableInfo.read(db, "invitations");
                if (! _infoInvitations.equals(_existingInvitations)) {
                    return new RoomOpenHelper.ValidationResult(false, "invitations(com.bradanix.contacts.invitations.data.local.entities.InvitationEntity).\n"
                            + " Expected:\n" + _infoInvitations + "\n"
                            + " Found:\n" + _existingInvitations);
                }
                // The map size 35 matches the guardians column count. Only the first four columns,
                // userId, phoneNumber, name and relation, are required.
                final HashMap<String, TableInfo.Column> _columnsGuardians = new HashMap<String, TableInfo.Column>(35);
                _columnsGuardians.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsGuardians.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                _columnsGuardians.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsGuardians.put("relation", new TableInfo.Column("relation", "TEXT", true, 0, null, 1));
                _columnsGuardians.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("guardianSubRelation", new TableInfo.Column("guardianSubRelation", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("userSubRelation", new TableInfo.Column("userSubRelation", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("locationStatus", new TableInfo.Column("locationStatus", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presenceLastFetched", new TableInfo.Column("presenceLastFetched", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("isFollowing", new TableInfo.Column("isFollowing", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("is_user_notified", new TableInfo.Column("is_user_notified", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("invitation_status", new TableInfo.Column("invitation_status", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("invitation_date", new TableInfo.Column("invitation_date", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("last_location_latitude", new TableInfo.Column("last_location_latitude", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_longitude", new TableInfo.Column("last_location_longitude", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_accuracy", new TableInfo.Column("last_location_accuracy", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_speed", new TableInfo.Column("last_location_speed", "REAL", false, 0, null, 1));
                _columnsGuardians.put("last_location_time", new TableInfo.Column("last_location_time", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("last_location_elapsed_realtime_nanos", new TableInfo.Column("last_location_elapsed_realtime_nanos", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("last_location_is_from_mock_provider", new TableInfo.Column("last_location_is_from_mock_provider", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_battery_status", new TableInfo.Column("presence_info_battery_status", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_battery_charge_plug", new TableInfo.Column("presence_info_battery_charge_plug", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_battery_level", new TableInfo.Column("presence_info_battery_level", "REAL", false, 0, null, 1));
                _columnsGuardians.put("presence_info_power_saver_enabled", new TableInfo.Column("presence_info_power_saver_enabled", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_cell_active", new TableInfo.Column("presence_info_cell_active", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_cell_strength", new TableInfo.Column("presence_info_cell_strength", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_wifi_active", new TableInfo.Column("presence_info_wifi_active", "INTEGER", false, 0, null, 1));
                _columnsGuardians.put("presence_info_wifi_strength", new TableInfo.Column("presence_info_wifi_strength", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_call_status", new TableInfo.Column("presence_info_call_status", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_ringer_mode", new TableInfo.Column("presence_info_ringer_mode", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("presence_info_user_activity", new TableInfo.Column("presence_info_user_activity", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("volunteer_gender", new TableInfo.Column("volunteer_gender", "TEXT", false, 0, null, 1));
                _columnsGuardians.put("volunteer_birth_year", new TableInfo.Column("volunteer_birth_year", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuardians = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuardians = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuardians = new TableInfo("guardians", _columnsGuardians, _foreignKeysGuardians, _indicesGuardians);
                final TableInfo _existingGuardians = TableInfo.read(db, "guardians");
                if (! _infoGuardians.equals(_existingGuardians)) {
                    return new RoomOpenHelper.ValidationResult(false, "guardians(com.obromex.guardians.common.data.local.entities.GuardianEntity).\n"
                            + " Expected:\n" + _infoGuardians + "\n"
                            + " Found:\n" + _existingGuardians);
                }
                // activity_transitions: id is the nullable autoincrement key, and the other four
                // columns are NOT NULL, so they are true.
                final HashMap<String, TableInfo.Column> _columnsActivityTransitions = new HashMap<String, TableInfo.Column>(5);
                _columnsActivityTransitions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsActivityTransitions.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsActivityTransitions.put("transition", new TableInfo.Column("transition", "INTEGER", true, 0, null, 1));
                _columnsActivityTransitions.put("elapsedRealtimeNanos", new TableInfo.Column("elapsedRealtimeNanos", "INTEGER", true, 0, null, 1));
                _columnsActivityTransitions.put("reportTime", new TableInfo.Column("reportTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivityTransitions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivityTransitions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivityTransitions = new TableInfo("activity_transitions", _columnsActivityTransitions, _foreignKeysActivityTransitions, _indicesActivityTransitions);
                final TableInfo _existingActivityTransitions = TableInfo.read(db, "activity_transitions");
                if (! _infoActivityTransitions.equals(_existingActivityTransitions)) {
                    return new RoomOpenHelper.ValidationResult(false, "activity_transitions(com.bradanix.location.data.local.entities.ActivityTransitionEntity).\n"
                            + " Expected:\n" + _infoActivityTransitions + "\n"
                            + " Found:\n" + _existingActivityTransitions);
                }
                // saved_places follows the same pattern: only tag, latitude and longitude are
                // marked true.
                final HashMap<String, TableInfo.Column> _columnsSavedPlaces = new HashMap<String, TableInfo.Column>(10);
                _columnsSavedPlaces.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSavedPlaces.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsSavedPlaces.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", false, 0, null, 1));
                _columnsSavedPlaces.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
                _columnsSavedPlaces.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsSavedPlaces.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsSavedPlaces.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsSavedPlaces.put("place_id", new TableInfo.Column("place_id", "TEXT", false, 0, null, 1));
                _columnsSavedPlaces.put("alert", new TableInfo.Column("alert", "INTEGER", false, 0, null, 1));
                _columnsSavedPlaces.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlaces = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedPlaces = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSavedPlaces = new TableInfo("saved_places", _columnsSavedPlaces, _foreignKeysSavedPlaces, _indicesSavedPlaces);
                final TableInfo _existingSavedPlaces = TableInfo.read(db, "saved_places");
                if (! _infoSavedPlaces.equals(_existingSavedPlaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_places(com.obromex.guardians.geofencing.data.local.entities.PlaceEntity).\n"
                            + " Expected:\n" + _infoSavedPlaces + "\n"
                            + " Found:\n" + _existingSavedPlaces);
                }
                // Reached only when all six tables matched, and then the result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dbef535520994b0787b84f4c1eb192b9", "3b434bd6abae55507b1809a5144c9450");
        // configuration.name is passed through without a check; only the context is required here.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Attaching _openCallback is what routes the helper's create, open and migrate events to
        // the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that watches the listed tables for changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has an FTS shadow table and no views are declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the six tables created in createAllTables(), and no shadow or view tables. A table added there
        // should be added here as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "locations","users","invitations","guardians","activity_transitions","saved_places");
    }

    /**
     * Empties every table while keeping their structure, then compacts the database file.
     */
    @Override
    public void clearAllTables() {
        // Fails on the main thread, because the deletes and VACUUM below run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The six deletes share one transaction, so if any statement throws, endTransaction()
            // in finally ends it without the success mark and none of the deletes is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `locations`");
            _db.execSQL("DELETE FROM `users`");
            _db.execSQL("DELETE FROM `invitations`");
            _db.execSQL("DELETE FROM `guardians`");
            _db.execSQL("DELETE FROM `activity_transitions`");
            _db.execSQL("DELETE FROM `saved_places`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even if a delete throws. In that case the checkpoint and
            // VACUUM still run before the exception leaves this method.
            super.endTransaction();
            // The full WAL checkpoint writes journal pages back into the main file. The returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no transaction is
            // still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy init: the fast path returns without locking once the field is set. If
     * two threads both see null, one of them builds GuardianDaoImpl under the lock. The second
     * then finds the field set inside the lock and returns that same instance.
     */
    @Override
    public GuardiansDataSource getGuardianDao() {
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

    /**
     * Same pattern as getGuardianDao(). All five getters lock on this database object, so building
     * one DAO briefly blocks the first call to the others.
     */
    @Override
    public UserDao getUserDao() {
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

    /**
     * Same double-checked pattern, which gives one LocationDaoImpl per database instance.
     */
    @Override
    public LocationDao getLocationDao() {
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

    /**
     * Same pattern. The field type is PlacesLocalDataSource, and the object stored in it is a
     * PlacesDaoImpl bound to this database.
     */
    @Override
    public PlacesLocalDataSource getPlaceDao() {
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

    /**
     * Same pattern. The DAO is built lazily on first call and is reused on every later call.
     */
    @Override
    public InvitationsDao getInvitationDao() {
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
