/*
 * Registers a Koin module that builds one Room database named guardians_database and hands out its
 * DAOs and data sources. Every DAO factory resolves that same database singleton, so all callers
 * read and write one shared instance.
 */
package app.database.module

import androidx.room.Room
import app.guardian.db.GuardiansDataSource
import app.invitation.db.InvitationsDao
import app.location.dao.LocationDao
import app.user.db.UserDao
import com.bradanix.database.AppDatabase
import geofencing.data.local.PlacesLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object DatabaseModule {

    val databaseModule = module {
        // Koin's single keeps one database per container, and the application context keeps it
        // from holding a shorter-lived context.
        single {
            Room.databaseBuilder(androidContext().applicationContext, AppDatabase::class.java, "guardians_database")
                .addMigrations(
                    AppDatabase.migration8To9,
                    AppDatabase.migration9To10,
                    AppDatabase.migration10To11,
                    AppDatabase.migration11To12,
                    AppDatabase.migration12To13,
                    AppDatabase.migration13To14,
                    AppDatabase.migration14To15,
                    AppDatabase.migration15To16,
                    AppDatabase.migration16To17,
                    AppDatabase.migration17To18,
                    AppDatabase.migration18To19,
                    AppDatabase.migration19To20,
                    AppDatabase.migration20To21,
                    AppDatabase.migration21To22,
                    AppDatabase.migration22To23,
                    AppDatabase.migration23To24,
                    AppDatabase.migration24To25,
                    AppDatabase.migration25To26
                )
                .enableMultiInstanceInvalidation()
                .build()
        }

        // A factory runs on each injection, but every call goes through the one database
        // singleton.
        factory<LocationDao> { get<AppDatabase>().getLocationDao() }
        factory<UserDao> { get<AppDatabase>().getUserDao() }
        factory<InvitationsDao> { get<AppDatabase>().getInvitationDao() }
        factory<GuardiansDataSource> { get<AppDatabase>().getGuardianDao() }
        factory<PlacesLocalDataSource> { get<AppDatabase>().getPlaceDao() }
    }
}
