package app.alretra.di

import app.guardians.events.EventsReporter
import app.guardians.events.EventsRepository
import app.guardians.events.LogcatEventsReporter
import app.guardians.events.PersistentEventsReporter
import com.obromex.guardians.alretra.database.AlreTraDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

internal fun definition(): Module {

  return module {

    // single keeps one shared instance for the container's lifetime; the parameters passed at
    // lookup go to the definition as it.
    single<AlreTraDatabase> { AlreTraDatabaseDefinition.instance(it) }
    // factory builds a new instance on every lookup, so these objects are not shared.
    factory { MainDaoDefinition.instance(it) }
    factory { LocalDaoDefinition.instance(it) }
    single { SyncStateDefinition.instance(it) }
    // Bound under the interface type, so lookups must ask for EventsRepository.
    single<EventsRepository> { SyncStoreDefinition.instance(it) }
    single<LogcatEventsReporter> { EmptyStoreDefinition.instance(it) }
    single { ReportsConfigSourceDefinition.instance(it) }
    single { RemoteDaoDefinition.instance(it) }
    single<PersistentEventsReporter> { SyncDataDefinition.instance(it) }

    single<EventsReporter> { ReportsRepositoryDefinition.instance(it) }
    single { LocalSourceDefinition.instance(it) }
    single { ReportsDaoDefinition.instance(it) }

    factory { DeviceInfoProviderDefinition.instance(it) }
    factory { SyncRepositoryDefinition.instance(it) }
    factory { RemoteSourceDefinition.instance(it) }
    single { ReportsConfigDefinition.instance(it) }
  }
}
