/*
 * Declares the app's Room database of six entity tables at schema version 26. It exposes one DAO
 * getter per data area and keeps a chain of one-step migrations from version 8 up to 26. Each
 * migration runs raw SQL. Most add nullable columns to guardians, saved_places, locations or
 * invitations, and a few create or drop whole tables. When an install is upgraded, Room runs the
 * registered steps in version order, from the stored version up to 26. It then checks the
 * resulting tables against the entity classes, so every step must leave columns whose types and
 * nullability match those classes.
 */
package com.bradanix.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.device.mapping.GuardianEntity
import app.guardian.db.GuardiansDataSource
import app.invitation.data.InvitationEntity
import app.location.entity.ActivityTransitionEntity
import app.location.entity.LocationEntity
import app.place.model.PlaceEntity
import app.user.db.UserEntity
import app.user.db.UserDao
import app.invitation.db.InvitationsDao
import app.location.dao.LocationDao
import geofencing.data.local.PlacesLocalDataSource

/**
 * The version must equal the end version of the last migration below. Raising it needs a new
 * Migration(26, 27), or Room cannot open an older database unless a destructive fallback is
 * configured.
 */
@Database(
    entities = [
        LocationEntity::class, UserEntity::class, InvitationEntity::class, GuardianEntity::class,
        ActivityTransitionEntity::class, PlaceEntity::class
    ],
    version = 26
)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * A column added with no NOT NULL and no default holds NULL in every existing row, so the
         * matching entity fields must be nullable or Room's schema check fails.
         */
        val migration8To9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE invitations ADD COLUMN countryCode TEXT")
                database.execSQL("ALTER TABLE guardians ADD COLUMN countryCode TEXT")
            }
        }

        val migration9To10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite has no boolean type, so flags added as INTEGER take the 0/1 values Room
                // writes for Boolean fields.
                database.execSQL("ALTER TABLE guardians ADD COLUMN isOnline INTEGER")
            }
        }

        val migration10To11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE locations ADD COLUMN isFromMockProvider INTEGER")
                database.execSQL("ALTER TABLE guardians ADD COLUMN last_location_is_from_mock_provider INTEGER")
            }
        }

        val migration11To12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE guardians ADD COLUMN last_location_elapsed_realtime_nanos INTEGER")
            }
        }

        val migration12To13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A device upgrading straight from 12 to 14 runs this step and then the next one,
                // so the table is created and dropped in the same upgrade.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `auth_jobs_state` (" +
                            "`jobName` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`jobName`))"
                )
            }
        }

        val migration13To14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS auth_jobs_state")
            }
        }

        val migration14To15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF EXISTS lets this step succeed on databases where device_events was never
                // created.
                database.execSQL("DROP TABLE IF EXISTS device_events")
            }
        }

        val migration15To16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE guardians " +
                            "ADD COLUMN locationStatus INTEGER"
                ) // int with nullable status
            }
        }

        val migration16To17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE guardians " +
                            "ADD COLUMN isFollowing INTEGER"
                )
            }
        }

        val migration17To18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE guardians " +
                            "ADD COLUMN presenceLastFetched INTEGER"
                )
            }
        }

        val migration18To19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite gives a FLOAT declared type REAL affinity, which matches how Room stores
                // Float fields.
                database.execSQL(
                    "ALTER TABLE guardians " +
                            "ADD COLUMN last_location_speed FLOAT"
                )  // float
            }
        }

        val migration19To20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The id is an alias for the rowid, and AUTOINCREMENT keeps SQLite from reusing
                // ids of deleted rows.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `activity_transitions` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`type` INTEGER NOT NULL, " +
                            "`transition` INTEGER NOT NULL, " +
                            "`elapsedRealtimeNanos` INTEGER NOT NULL, " +
                            "`reportTime` INTEGER NOT NULL)"
                )
            }
        }

        val migration20To21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only tag, latitude and longitude are NOT NULL. Rows inserted through the entity
                // must always supply them, while user_id, tag_id and address may be absent. DOUBLE
                // also gets REAL affinity.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `saved_places` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`user_id` TEXT, " +
                            "`tag_id` INTEGER, " +
                            "`tag` TEXT NOT NULL, " +
                            "`latitude` DOUBLE NOT NULL, " +
                            "`longitude` DOUBLE NOT NULL, " +
                            "`address` TEXT)"
                )
            }
        }

        val migration21To22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE guardians ADD COLUMN volunteer_gender TEXT")
                database.execSQL("ALTER TABLE guardians ADD COLUMN volunteer_birth_year INTEGER")
            }
        }

        val migration22To23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE guardians ADD COLUMN is_user_notified INTEGER")
            }
        }

        val migration23To24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE guardians ADD COLUMN presence_info_user_activity TEXT")
            }
        }

        val migration24To25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All three columns start as NULL on existing places. The next step clears alert
                // again, so a database upgraded from 24 ends at 26 with alert NULL everywhere.
                database.execSQL("ALTER TABLE saved_places ADD COLUMN place_id TEXT")
                database.execSQL("ALTER TABLE saved_places ADD COLUMN alert INTEGER")
                database.execSQL("ALTER TABLE saved_places ADD COLUMN accuracy FLOAT")
            }
        }

        val migration25To26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This has no WHERE clause, so it clears alert on every saved place, including any
                // alerts written while the database was at version 25.
                database.execSQL("UPDATE saved_places SET alert = null")
            }
        }
    }

    /**
     * Room generates the bodies of these abstract getters, and each one reaches the tables for one
     * data area.
     */
    abstract fun getGuardianDao(): GuardiansDataSource

    abstract fun getInvitationDao(): InvitationsDao

    abstract fun getLocationDao(): LocationDao

    abstract fun getUserDao(): UserDao

    abstract fun getPlaceDao(): PlacesLocalDataSource
}
