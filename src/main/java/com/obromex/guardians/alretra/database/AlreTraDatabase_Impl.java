/*
 * Builds and opens the SQLite file behind AlreTraDatabase through Room's open helper. The file has
 * two tables: an autoincrementing event log and a table of identifier values keyed by name. The
 * helper creates the tables for a new file and validates column layouts. On open, it records the
 * database, starts invalidation tracking and runs registered callbacks, in that order. Each DAO
 * getter builds its DAO once, lazily, under this object's monitor. clearAllTables empties both
 * tables in one transaction, then checkpoints and vacuums the file.
 */
package com.obromex.guardians.alretra.database;

import android.content.Context;

import app.cache.events.local.LocalEventsDataSource;
import app.cache.events.local.RemoteEventDaoImpl;
import b.a.a.identifiers.IdentifierDaoImpl;
import b.a.a.identifiers.IdentifiersDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The Room implementation of AlreTraDatabase (file remote_reports), written by hand in the form of
 * AppDatabase_Impl: the event log (remote_events) and the sync identifiers (identifiers).
 */
public final class AlreTraDatabase_Impl extends AlreTraDatabase {
    /**
     * This field is volatile so the unlocked null check in getReportsDao sees an instance that
     * another thread has fully published.
     */
    public volatile LocalEventsDataSource reportsDao;

    public volatile IdentifiersDao syncDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The stored schema version is compared with 1. A different stored version makes Room look
        // for migrations before the database opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Inserting a null id lets SQLite assign the next number. tag and time must be
                // present, while msg may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT NOT NULL, `msg` TEXT, `time` INTEGER NOT NULL)");
                // name is the primary key, so each name can hold only one value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `identifiers` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads the identity hash from row 42. It compares that hash with the hashes
                // passed to RoomOpenHelper below and refuses to open a file whose hash matches
                // neither.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1e7c0a5e0b54c1f9d3a6b2c4e8f7d10')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Room calls this when it recreates the file destructively, and createAllTables
                // runs afterwards.
                db.execSQL("DROP TABLE IF EXISTS `remote_events`");
                db.execSQL("DROP TABLE IF EXISTS `identifiers`");
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored first so the tracker and the callbacks below already find
                // it set.
                AlreTraDatabase_Impl.this.mDatabase = db;
                AlreTraDatabase_Impl.this.internalInitInvalidationTracker(db);
                // mCallbacks is null when the builder was given no callbacks.
                if (AlreTraDatabase_Impl.this.mCallbacks != null) {
                    int _size = AlreTraDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AlreTraDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes any triggers Room uses to keep FTS tables in sync, so a migration can
                // alter tables freely.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsRemoteEvents = new HashMap<String, TableInfo.Column>(4);
                // The arguments are name, type, not-null, position in the primary key (0 when the
                // column is outside it), default value and origin. For example, tag below is NOT
                // NULL and outside the key.
                _columnsRemoteEvents.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsRemoteEvents.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
                _columnsRemoteEvents.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, 1));
                _columnsRemoteEvents.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final TableInfo _infoRemoteEvents = new TableInfo("remote_events", _columnsRemoteEvents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingRemoteEvents = TableInfo.read(db, "remote_events");
                // TableInfo equality covers column names, types, nullability and key positions,
                // plus the empty foreign-key and index sets. A mismatch fails with a message
                // showing both layouts.
                if (! _infoRemoteEvents.equals(_existingRemoteEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_events(app.alretra.events.entity.RemoteEventEntity).\n"
                            + " Expected:\n" + _infoRemoteEvents + "\n"
                            + " Found:\n" + _existingRemoteEvents);
                }
                final HashMap<String, TableInfo.Column> _columnsIdentifiers = new HashMap<String, TableInfo.Column>(2);
                _columnsIdentifiers.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                _columnsIdentifiers.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                final TableInfo _infoIdentifiers = new TableInfo("identifiers", _columnsIdentifiers, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingIdentifiers = TableInfo.read(db, "identifiers");
                if (! _infoIdentifiers.equals(_existingIdentifiers)) {
                    return new RoomOpenHelper.ValidationResult(false, "identifiers(app.identity.entity.IdentifierEntity).\n"
                            + " Expected:\n" + _infoIdentifiers + "\n"
                            + " Found:\n" + _existingIdentifiers);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1e7c0a5e0b54c1f9d3a6b2c4e8f7d10", "5b0d2f8e6c3a4b19a7e1d2c3b4a59687");
        final Context _context = configuration.context;
        // Room needs a context to build the SQLite configuration, so a null context stops here.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no FTS shadow tables or views, so only these two table names are tracked for
        // invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "remote_events","identifiers");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either throws, setTransactionSuccessful is
            // skipped and both tables roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `remote_events`");
            _db.execSQL("DELETE FROM `identifiers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, even after a failed delete, and folds the WAL back into the
            // main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is
            // still open on this connection, such as when this method is called from within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocalEventsDataSource getReportsDao() {
        // The fast path is lock-free once the DAO exists. The check is repeated under the lock so
        // two threads never both build a DAO.
        if (reportsDao != null) {
            return reportsDao;
        } else {
            synchronized(this) {
                if(reportsDao == null) {
                    // The DAO is given this database, so its queries run through this instance and
                    // its invalidation tracker.
                    reportsDao = new RemoteEventDaoImpl(AlreTraDatabase_Impl.this);
                }
                return reportsDao;
            }
        }
    }

    @Override
    public IdentifiersDao getSyncDao() {
        // This uses the same double-checked pattern as getReportsDao, and both share this object's
        // monitor.
        if (syncDao != null) {
            return syncDao;
        } else {
            synchronized(this) {
                if(syncDao == null) {
                    syncDao = new IdentifierDaoImpl(AlreTraDatabase_Impl.this);
                }
                return syncDao;
            }
        }
    }
}
