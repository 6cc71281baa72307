/*
 * Builds the Koin module that registers every binding for this feature: each entry maps the
 * requested type to a builder function that receives the injection parameters. Entries declared
 * with single are created once and shared for the container's life, while factory entries are
 * rebuilt on every lookup.
 */
package app.alretra.di

import app.guardians.events.EventsReporter
import app.guardians.events.EventsRepository
import app.guardians.events.LogcatEventsReporter
import app.guardians.events.PersistentEventsReporter
import com.obromex.guardians.alretra.database.AlreTraDatabase
import app.alretra.config.ReportsConfig
import app.alretra.deviceinfo.DeviceInfoProvider
import app.alretra.sync.EventsSyncRepository
import app.alretra.sync.EventsSyncScheduler
import app.cache.events.local.LocalEventsRepo
import app.guardians.events.archive.DeleteEvents
import app.guardians.events.archive.EventsArchive
import app.identifiers.IdentifierSource
import b.a.a.identifiers.IdentifiersRepo
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Internal, so only this Kotlin module can call it; ReportsModule exposes the result.
 */
internal fun definition(): Module {

  return module {

    // As a single, one database instance is shared by everything that resolves it.
    single<AlreTraDatabase> { AlreTraDatabaseDefinition(it) }
    factory { MainDaoDefinition(it) }
    factory { LocalDaoDefinition(it) }
    single<LocalEventsRepo> { SyncStateDefinition(it) }
    single<EventsRepository> { SyncStoreDefinition(it) }
    single<LogcatEventsReporter> { EmptyStoreDefinition(it) }
    single<EventsSyncRepository> { ReportsConfigSourceDefinition(it) }
    single<EventsSyncScheduler> { RemoteDaoDefinition(it) }
    single<PersistentEventsReporter> { SyncDataDefinition(it) }

    single<EventsReporter> { ReportsRepositoryDefinition(it) }
    single<IdentifiersRepo> { LocalSourceDefinition(it) }
    single<IdentifierSource> { ReportsDaoDefinition(it) }

    // These three are factories, so every injection gets a fresh instance and nothing is shared
    // between callers through them.
    factory<DeviceInfoProvider> { DeviceInfoProviderDefinition(it) }
    factory<DeleteEvents> { SyncRepositoryDefinition(it) }
    factory<EventsArchive> { RemoteSourceDefinition(it) }
    single<ReportsConfig> { ReportsConfigDefinition(it) }
  }
}
