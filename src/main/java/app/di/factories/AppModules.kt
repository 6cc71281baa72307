/*
 * Registers the app's dependency graph in a single Koin module, binding each safety, sharing,
 * location and stream interface to something that builds it. Most entries hand creation to a
 * factory function, passing the current Koin scope and the parameters supplied at lookup, while
 * the rest construct an implementation directly from dependencies resolved with get(). Single
 * entries are built lazily on first lookup and then shared, and factory entries are rebuilt on
 * every lookup. Definitions can appear in any order because Koin resolves them only when an
 * instance is requested.
 */
package app.di.factories

import app.guardian.stream.GuardianSendStream
import app.guardian.stream.GuardiansStatusStreams
import app.guardians.status.GuardiansStatusManager
import app.location.sharing.ActiveSharingDurationNotifier as DurationNotifier
import app.location.sharing.ForegroundObserver
import app.location.sharing.LocationChecker
import app.location.sharing.SafetyStreamRepository
import app.location.sharing.StreamEventsObserver
import app.presence.MotionSource
import app.safety.activity.TransitionResultCallback
import app.safety.domain.LocationRefreshAdapter
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.safety.domain.PowerSaveModeStatusUseCase
import app.safety.domain.SafetyModeAdapter
import app.safety.domain.SafetyModeUseCase
import app.safety.domain.SafetyRepositoryFlow
import app.safety.domain.SafetyStateUseCase
import app.safety.domain.SecondsSinceSharingStartedImpl
import app.safety.domain.SecondsSinceSharingStartedUseCase
import app.safety.domain.SetSharingStateUseCase
import app.safety.domain.SharingActiveUseCase
import app.safety.domain.SharingEntryRefreshImpl
import app.safety.domain.SharingEntryRefresher
import app.safety.domain.SharingEntryStatusUseCase
import app.safety.domain.SharingEntryUseCase
import app.safety.domain.SharingHistoryUseCase
import app.safety.domain.SharingNameUseCase
import app.safety.domain.SharingNoteUseCase
import app.safety.domain.SharingRefreshUseCase
import app.safety.domain.SharingRepository
import app.safety.domain.SharingStartTimeImpl
import app.safety.domain.SharingStartTimeUseCase
import app.safety.domain.SharingStateUseCase
import app.safety.domain.SharingStatusUseCase
import app.safety.remote.SafetyDataSource
import app.safety.remote.SafetyService
import app.safety.state.ApplicationBinder
import app.safety.state.CacheManager
import app.safety.state.SafetyStateReader
import app.safety.state.SafetyStateStore
import app.safety.state.SafetyStateWriter
import app.streams.listener.RefreshLocationObserverImpl
import app.streams.listener.StreamListener
import app.sync.scheduler.state.LocationScheduler
import org.koin.dsl.module
import safety.local.SafetyLocalDataSource
import safety.local.SafetyLocalDataSourceImpl
import safety.local.SafetyPrefs
import safety.remoteconfig.DownloadService
import safety.repository.SafetyRepository

object AppModules {
    /**
     * The module does nothing until it is passed to Koin at startup, and any interface looked up
     * without an entry here fails at runtime.
     */
    val appModule = module {
        // Each factory call receives the scope, so it can resolve further dependencies, and it,
        // the ParametersHolder supplied with the lookup, which is empty when none are given.
        single<SafetyPrefs> { ApiServiceFactory(this, it) }
        // The get() argument is resolved by the constructor's parameter type, and a fresh data
        // source is created on every injection.
        factory<SafetyLocalDataSource> { SafetyLocalDataSourceImpl(get()) }
        factory<SafetyService> { SafetyServiceFactory(this, it) }
        factory<SafetyDataSource> { SessionRepositoryFactory(this, it) }
        single<SafetyRepository> { AccountRepositoryFactory(this, it) }
        factory<SafetyRepositoryFlow> { ListViewModelFactory(this, it) }

        // The explicit cast makes the factory's result match the bound type, and it throws
        // ClassCastException at resolution if the result does not.
        factory<SetSharingStateUseCase> { CartViewModelFactory(this, it) as SetSharingStateUseCase }
        factory<SafetyModeUseCase> { CheckoutViewModelFactory(this, it) }
        single<LocationScheduler> { SyncManagerFactory(this, it) }
        factory<SharingActiveUseCase> { SharingUseCaseFactory(this, it) }
        factory<PowerSaveModeNotifiedUseCase> { PresenceUseCaseFactory(this, it) }
        single<GuardianSendStream> { SharingDataFactory(this, it) }
        single<GuardiansStatusStreams> { LocationStatusFactory(this, it) }
        single<SharingRepository> { SharingUseCasesFactory(this, it) }
        factory<SafetyStreamRepository> { DeviceInfoFactory(this, it) }
        single<MotionSource> { LocationSyncFactory(this, it) }

        factory<SharingNoteUseCase> { ReportFactory(this, it) }
        factory<SharingNameUseCase> { HomeViewModelFactory(this, it) }
        factory<SharingHistoryUseCase> { SettingsViewModelFactory(this, it) }
        factory<SharingStateUseCase> { DetailViewModelFactory(this, it) }
        factory<SharingEntryUseCase> { LoginViewModelFactory(this, it) }
        factory<SharingEntryStatusUseCase> { OrderViewModelFactory(this, it) }
        factory<SharingStatusUseCase> { ProfileViewModelFactory(this, it) }

        // These adapters each wrap one resolved dependency, and being factories, every injection
        // gets a new wrapper.
        factory<PowerSaveModeStatusUseCase> { SafetyModeAdapter(get()) }
        factory<SharingStartTimeUseCase> { SharingStartTimeImpl(get()) }
        factory<SecondsSinceSharingStartedUseCase> { SecondsSinceSharingStartedImpl(get()) }
        factory<SharingEntryRefresher> { SharingEntryRefreshImpl(get()) }
        factory<SharingRefreshUseCase> { LocationRefreshAdapter(get()) }
        // The seven get() calls are matched to the constructor's parameter types, and because the
        // listener is single, any factory-scoped dependency it takes is created once and held as
        // long as the listener lives.
        single<StreamListener> { RefreshLocationObserverImpl(get(), get(), get(), get(), get(), get(), get()) }

        // CacheManager is shared behind the ApplicationBinder interface, so every consumer sees
        // the same cache.
        single<ApplicationBinder> { CacheManager(get(), get()) }
        // The store is referenced directly instead of being constructed, so every
        // SafetyStateReader lookup returns that same store.
        single<SafetyStateReader> { SafetyStateStore }
        single<SafetyStateWriter> { DefaultStateProvider(this, it) }

        single<ForegroundObserver> { SafetyServicesFactory(this, it) }
        single<GuardiansStatusManager> { SharingManagerFactory(this, it) }
        factory<StreamEventsObserver> { LocationDataFactory(this, it) }
        factory<LocationChecker> { LocationRepositoryFactory(this, it) }
        single<DownloadService> { SafetyGatewayFactory(this, it) }
        // DurationNotifier is the import alias for ActiveSharingDurationNotifier, so lookups must
        // use that type.
        factory<DurationNotifier> { ProfileFactory(this, it) }
        factory<SafetyStateUseCase> { StatusHandlerFactory(this, it) }
        factory<TransitionResultCallback> { SharingRepositoryFactory(this, it) }
    }
}
