package app.start

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTarget
import app.attribution.AttributionStarter
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.error.handler.ErrorHandler
import app.error.handler.ImageLoader
import app.guardians.dispatch.DispatchViewModel
import app.invitations.IsInvitationsPending
import app.language.repo.LanguagesRepoImpl
import app.language.repo.local.LanguagesLocalRepoImpl
import app.locale.LocaleStore
import app.locale.di.LocaleModule
import app.nav.fragment.NavigationRouter
import app.notification.di.NotificationModule
import app.presentation.screen.ScreenListener
import app.splash.di.SplashModule
import app.startup.Initializer
import arrow.core.Either
import auth.session.api.SessionReader
import auth.session.api.SessionStateWriter
import app.prefs.di.PreferencesModule
import app.session.local.PrefsSessionStorage
import app.session.local.UserSessionLocalDataSource
import app.session.repository.SessionReaderImpl
import app.session.repository.SessionRepositoryImpl
import app.session.repository.SessionStateWriterImpl
import app.session.repository.SessionStore
import b.a.a.f0.a.di.RemoteConfigModule
import b.b.a.a.permissions.PermissionChecker
import b.b.a.a.permissions.PermissionCheckerImpl
import b.b.a.a.permissions.PermissionRequester
import b.b.a.a.permissions.PermissionRequesterImpl
import app.analytics.events.permission.AnalyticsPermissionTracker
import app.analytics.events.permission.PermissionTracker
import app.battery.BatteryChecker
import app.battery.BatteryCheckerImpl
import app.config.AppPackageProvider
import app.consent.ConsentGate
import app.consent.ConsentStore
import app.guardian.stream.GuardianSendStream
import app.guardian.stream.SendStatus
import app.location.LocationStatus
import app.notification.intent.NotificationIntentProvider
import app.notification.policy.NotificationPolicy
import app.notifications.NotificationCategory
import app.notifications.NotificationHelper
import app.safety.state.SafetyStateReader
import app.safety.state.SafetyStateStore
import auth.session.api.SessionEvent
import auth.session.api.SessionEventSource
import core.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import permissions.di.PermissionsViewModelDefinition
import language.repository.GetLanguagesUseCase
import language.repository.GetLanguagesUseCaseImpl
import language.repository.GetSelectedLanguageUseCase
import language.repository.GetSelectedLanguageUseCaseImpl
import language.repository.LanguagesLocalDataSource
import language.repository.LanguagesRepository
import language.repository.SetLanguageUseCase
import language.repository.SetLanguageUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import usecase.error.UseCaseError
import app.auth.token.TokenProviderClient
import app.countries.domain.GetCountriesImpl
import app.countries.domain.GetCountryByCodeImpl
import app.countries.domain.GetDefaultCountryImpl
import app.countries.domain.GetCountryByCodeUseCase
import app.countries.domain.GetDefaultCountryUseCase
import app.countries.domain.LoadCountriesUseCase
import app.countries.domain.SearchCountriesImpl
import app.countries.domain.SearchCountriesUseCase
import app.countries.repository.LocalCountriesRepository
import app.feedback.FeedbackAction
import app.feedback.FeedbackSender
import app.file.FileUtilsImpl
import app.geofence.domain.GetSavedPlaces
import app.geofence.domain.PlacesMaintenance
import app.guardians.countries.data.CountriesRepositoryApi
import app.guardians.countries.data.CountriesRepositoryImpl
import app.guardians.countries.data.cache.CountriesCacheRepositoryImpl
import app.guardians.credentials.Credentials
import app.guardians.credentials.CredentialsImpl
import app.analytics.auth.AuthAnalytics
import app.notification.policy.GetAndSendToken
import app.session.repository.SessionUpdaterImpl
import app.user.upload.UserLookupOperation
import arrow.core.None
import auth.session.api.SessionUpdater
import galratra.PhoneParser
import galratra.PhoneParserImpl
import analytics.profile.AnalyticsProfileTracker
import analytics.profile.ProfileTracker
import app.auth.verify2.VerifiedInfoSaver
import app.database.module.DatabaseModule
import app.di.modules7.CoreDomainFactory
import app.di4.KoinModules
import app.file.FileUtils
import app.guardians.presentation.model.Invitation
import app.invitations.LoadInvitations
import app.verify.repository.VerifiedInfoRepository
import network.di.NetworkModule
import volunteer.di.VolunteerModule

/**
 * The home and guardians tests' application: Koin with the start's modules, the session store, and
 * plain stand-ins where `HomeBindings` and these tests read their own (GuardiansApp is the app's).
 */
class StartApp : Application() {

    override fun attachBaseContext(base: Context) {
        stopKoin()
        startKoin {
            androidContext(this@StartApp)
            modules(HomeBindings.module(), app.di.modules2.GuardianModule.guardianModule, app.di.modules6.AppModules.appModules, app.contacts.di.ContactsModule.contactsModule, app.di6.AppModule.module, app.di.modules5.AppModule.module, HomeBindings.statusGuardians, app.places.di.AddPlaceModule, VolunteerModule.volunteerModule, app.di.modules3.AppModule.module, app.di.network.NetworkModule.module, module(false, app.di2.AppModuleBuilder), LocaleModule.module, PreferencesModule.preferencesModule, SplashModule.module, NotificationModule.module,
                RemoteConfigModule.remoteConfigModule, DatabaseModule.databaseModule, NetworkModule.instance,
                app.di.modules7.AppModules.appModule, KoinModules.appModule, app.notifications.di.NotificationsModule, startModule(), app.di3.KoinModules.viewModelModule)
            modules(app.di.modules.KoinModules.feedbackModule, app.review.di.ReviewModule.reviewModule, app.update.di.AppUpdateModule.appUpdateModule, app.geofence.di.GeofenceModule.module)
            modules(app.guardian.di.GuardianModule.guardianModule)
        }
        super.attachBaseContext(base)
    }

    private fun startModule() = module {
        factory<CoroutineContexts> { DefaultCoroutineContexts }
        factory<ErrorHandler> { ImageLoader() }
        factory<ScreenListener> { object : ScreenListener { override fun handleScreen(screen: app.presentation.core.view.Screen) = Unit } }
        factory { NavigationRouter }
        single<PermissionChecker> { PermissionCheckerImpl(androidContext()) }
        single<LanguagesLocalDataSource> { LanguagesLocalRepoImpl(androidContext(), get<LocaleStore>(), get()) }
        single<LanguagesRepository> { LanguagesRepoImpl(get()) }
        factory<GetLanguagesUseCase> { GetLanguagesUseCaseImpl(get()) }
        factory<GetSelectedLanguageUseCase> { GetSelectedLanguageUseCaseImpl(get()) }
        factory<SetLanguageUseCase> { SetLanguageUseCaseImpl(get()) }
        single<SessionStore> { SessionRepositoryImpl(UserSessionLocalDataSource(PrefsSessionStorage(get()))) }
        factory<SessionReader> { SessionReaderImpl(get()) }
        factory<SessionStateWriter> { SessionStateWriterImpl(get()) }
        factory<IsInvitationsPending> { object : IsInvitationsPending {
            override suspend fun execute(params: Unit): Either<UseCaseError, Boolean> = Either.Right(false)
        } }
        factory<AttributionStarter> { object : AttributionStarter { override fun start() = Unit } }
        factory<AnalyticsTarget> { object : AnalyticsTarget {
            override fun log(event: AnalyticsEvent) = Unit
            override fun registerUninstall() = Unit
            override fun pushUserInfo(info: app.model.user.UserInfo) = Unit
            override fun setUserId(userId: String?) = Unit
            override fun getCleverTapId(): Either<Unit, String> = Either.Left(Unit)
        } }
        // The restart ends the process on a device; no test on this application restarts.
        factory<Initializer> { Initializer { } }
        // The permissions screen: the app's requester, battery check, consent store and safety state;
        // stand-ins for the location stream, the session events and the notification intents
        // and policy, whose modules don't build yet.
        single<PermissionRequester> { PermissionRequesterImpl(AppPackageProvider) }
        factory<BatteryChecker> { BatteryCheckerImpl(androidContext(), AppPackageProvider) }
        factory<ConsentGate> { ConsentStore(get()) }
        factory<SafetyStateReader> { SafetyStateStore }
        factory<SessionEventSource> { object : SessionEventSource {
            override fun events(): Flow<SessionEvent> = emptyFlow()
        } }
        single<GuardianSendStream> { object : GuardianSendStream {
            override fun stateFlow(): Flow<SendStatus> = emptyFlow()
            override suspend fun sendLocationInfo(presenceInfo: app.guardians.presentation.model.PresenceInfo2) = Result.Success(Unit)
            override suspend fun requestLocation(event: LocationStatus) = Result.Success(event)
            override fun restartMonitoring() = Unit
            override fun stop() = Unit
        } }
        factory { NotificationHelper(androidContext(), object : NotificationIntentProvider {
            override fun getPendingIntent(context: Context) =
                android.app.PendingIntent.getActivity(context, 0, android.content.Intent(), android.app.PendingIntent.FLAG_IMMUTABLE)
        }, object : NotificationPolicy {
            override fun advanceAndCheck() = true
            override fun canNotify(notificationCategory: NotificationCategory) = true
            override fun enableCategory(notificationCategory: NotificationCategory) = Unit
            override fun disableCategory(notificationCategory: NotificationCategory) = Unit
        }) }
        viewModel { PermissionsViewModelDefinition(this, it) }
        // Sign-in: the country use cases over the countries asset, the phone parser, the session and
        // credentials stores, as their modules would build them; plain stand-ins for the sign-in
        // analytics, the profile lookup, push token, feedback and saved places.
        single<CountriesRepositoryApi> {
            CountriesRepositoryImpl(LocalCountriesRepository(FileUtilsImpl(androidContext())), CountriesCacheRepositoryImpl())
        }
        factory<LoadCountriesUseCase> { GetCountriesImpl(get()) }
        factory<SearchCountriesUseCase> { SearchCountriesImpl(get()) }
        factory<GetCountryByCodeUseCase> { GetCountryByCodeImpl(get()) }
        factory<GetDefaultCountryUseCase> { GetDefaultCountryImpl(androidContext()) }
        factory<PhoneParser> { PhoneParserImpl() }
        factory<SessionUpdater> { SessionUpdaterImpl(get()) }
        single<Credentials> { CredentialsImpl(TokenProviderClient(androidContext())) }
        factory<GetSavedPlaces> { object : GetSavedPlaces {
            override suspend fun execute(params: Unit) = Either.Right(emptyList<app.place.tag.Place>())
        } }
        factory<PlacesMaintenance> { object : PlacesMaintenance {
            override suspend fun countPlaces() = None
            override suspend fun clearPlaces() = Unit
            override suspend fun syncPlaces() = Unit
        } }
        // Create profile: the verified info kept since the sign-in, the app's files and profile
        // analytics; the invitations fetched on start have a stand-in until their module builds.
        single<FileUtils> { FileUtilsImpl(androidContext()) }
        // Ending the session (the app module's EndSessionImpl) takes the safety, location and widget
        // parts, whose modules don't build yet: an inert stand-in, as HomeBindings gives.
        factory<app.session.SessionRepositoryContract> {
            HomeBindings.inert<app.session.SessionRepositoryContract>()
        }
        factory<LoadInvitations> { object : LoadInvitations {
            override suspend fun execute(params: Unit): Either<UseCaseError, List<Invitation>> = Either.Right(emptyList())
        } }
        // The guardians' contact photos over a phone book without them, until the contacts module builds.
        factory<app.guardians.domain.GuardianListUseCase> {
            app.guardians.domain2.MergeGuardianWithLocalContactsImpl(object : app.contacts.domain.ContactsDataSource by HomeBindings.inert() {
                override suspend fun getContactPhoto(lookupKey: String) = None
            })
        }
    }
}
