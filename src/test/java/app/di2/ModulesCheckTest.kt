package app.di2

import app.analytics.events.screen.ScreenTracker
import app.auth.verify.AuthService
import app.config.AppPackageProvider
import app.di.definitions2.AppModules as PlatformModule
import app.alretra.DebugBuildInfo
import app.alretra.di.ReportsModule
import app.build.BuildInfo
import app.di.modules3.AppModule as AnalyticsModule
import app.di.network.NetworkModule as CleverTapModule
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.actions.di.ActionsModule
import app.analytics.events.places.PlaceActivityTracker
import app.places.di.AddPlaceModule
import location.monitor.LocationMonitor
import app.database.module.DatabaseModule
import app.di.work.WorkSchedulerModule
import app.di5.AppModules as GuardianSyncModule
import app.di.modules5.AppModule as GuardiansModule
import app.di.session.SessionModule
import app.di.stub.NoOpModules
import app.geofencing.di.GeofenceModule as PlacesModule
import app.geofence.di.GeofenceModule as IntroModule
import app.di.modules.KoinModules as FeedbackModule
import app.review.di.ReviewModule
import app.update.di.AppUpdateModule
import app.feedback.FeedbackSender
import auth.domain.AuthenticateUserUseCase
import app.analytics.volunteer.VolunteerAnalytics
import volunteer.di.VolunteerModule
import app.contacts.di.ContactsModule
import app.guardians.di.DiModule
import app.guardians.di2.GuardiansDataModule
import app.launch.di.LaunchModule
import app.locale.di.LocaleModule
import app.logout.di.LogoutModule
import app.maps.di.MapModule
import app.maps.di2.MapsAnimationModule
import app.maps.navigation.di.NavigationModule
import app.modules.AppModules as CommonModule
import app.notification.intent.NotificationIntentProvider
import app.notifications.di.NotificationsModule
import app.network.telephony.di.TelephonyModule
import app.phone.di.PhoneModule
import app.debug.di.DebugEventsModule
import app.di.modules4.GuardianModule as SettingsModule
import app.sync.scheduler.state.LocationScheduler
import app.ringer.di.RingerModule
import app.analytics.events.permission.PermissionTracker
import app.guardian.stream.GuardianSendStream
import app.safety.state.SafetyStateReader
import app.safety.state.SafetyStateStore
import auth.session.api.SessionEventSource
import permissions.di.PermissionsModule
import app.session.SessionRepositoryContract
import app.text.TextProvider
import app.user.upload.LogoutUseCase
import auth.session.api.SessionReader
import geocoder.di.GeocoderModule
import java.lang.reflect.Proxy
import app.network.auth.TokenProvider
import app.prefs.di.PreferencesModule
import b.a.a.f0.a.di.RemoteConfigModule
import core.result.Result
import network.di.NetworkModule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.error.UseCaseError

/**
 * Every module of the start's list that is in the build builds each definition it declares, and so
 * does the saved places' module (app.geofencing.di), which the list does not name. What
 * modules not in the build yet provide (token provider, notification intents, screen tracking,
 * session reader and events, the logout's user and session parts, the permission tracker, the
 * location stream, activity recognition, the location scheduler) has stand-ins here; the text
 * provider and the safety state are the app's own.
 */
@RunWith(RobolectricTestRunner::class)
class ModulesCheckTest {

    private val outside = module {
        single<TextProvider> { AppPackageProvider }
        single<NotificationIntentProvider> { stand() }
        single<ScreenTracker> { stand() }
        single<SessionReader> { stand() }
        single<LogoutUseCase> { stand() }
        single<SessionRepositoryContract> { stand() }
        single<AuthService> { stand() }
        single<SessionEventSource> { stand() }
        single<PermissionTracker> { stand() }
        single<GuardianSendStream> { stand() }
        single<SafetyStateReader> { SafetyStateStore }
        // What ending a session and the dispatch screen use from modules not in the build yet.
        single<app.user.upload.DeleteUserOperation> { stand() }
        single<app.location.sharing.SafetyStreamRepository> { stand() }
        single<app.guardians.status.GuardiansStatusManager> { stand() }
        single<app.presence.MotionSource> { stand() }
        single<app.safety.domain.PowerSaveModeNotifiedUseCase> { stand() }
        single<app.location.activity2.ClearLocationUseCase> { stand() }
        single<app.invitations.DeleteAllInvitations> { stand() }
        single<app.guardians.domain.GuardiansReset> { stand() }
        single<auth.session.api.SessionWriter> { stand() }
        single<auth.session.api.SessionStateWriter> { stand() }
        single<app.invitations.IsInvitationsPending> { stand() }
        single<LocationScheduler> { stand() }
        // For the saved places' view models: place analytics and the location monitor.
        single<PlaceActivityTracker> { stand() }
        single<LocationMonitor> { stand() }
        single<VolunteerAnalytics> { stand() }
        single<TokenProvider> {
            object : TokenProvider {
                override suspend fun getToken(): Result<Unit, String> = Result.Failure(Unit)
                override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
            }
        }
        // The build's info for the remote reports (AppInfoProvider is not in the build yet).
        single<BuildInfo> { DebugBuildInfo }
        // Feedback: the analytics' sender (AnalyticsModule not in the build yet); the account
        // delete, which no module binds.
        single<FeedbackSender> { stand() }
        single<AuthenticateUserUseCase> { stand() }
        // The phone book the contact photos' merge reads (the contacts module is not in the build yet).
        single<app.contacts.domain.ContactsDataSource>(org.koin.core.qualifier.named<app.contacts.di.ContactRepositoryKey>()) { stand() }
        // The invitations' use cases and view (contacts module) and forever sharing (safety module),
        // which the home module's view models take.
        single<app.invitations.ContactsUseCase> { stand() }
        single<app.invitations.InvitationsUseCase> { stand() }
        single<app.invitations.InvitationsView> { stand() }
        single<app.invitations.IsPhonebookContact> { stand() }
        single<app.safety.domain.SharingRepository> { stand() }
    }

    @Test
    fun `the modules in the build list build what they declare`() {
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                outside, DatabaseModule.databaseModule, NetworkModule.instance, PreferencesModule.preferencesModule,
                DiModule.module, NoOpModules.stubModule, LocaleModule.module, GuardiansDataModule.module,
                CommonModule.module, PlatformModule.appModule, NotificationsModule, GeocoderModule.geocoderModule,
                LogoutModule.logoutModule, MapModule.module, MapsAnimationModule.module, PhoneModule.koinModule,
                TelephonyModule.module, PermissionsModule.PermissionsModuleDi, LaunchModule.module,
                RingerModule.koinModule, SettingsModule.GuardianModuleInit, DebugEventsModule.module,
                WorkSchedulerModule.module, RemoteConfigModule.remoteConfigModule, ReportsModule.module, GuardianSyncModule.appModule,
                ActionsModule.module, NavigationModule.module, SessionModule.module, PlacesModule.geofenceModule,
                FeedbackModule.feedbackModule, ReviewModule.reviewModule, AppUpdateModule.appUpdateModule, IntroModule.module,
                AddPlaceModule,
                app.guardian.di.GuardianModule.guardianModule,
                VolunteerModule.volunteerModule,
                AnalyticsModule.module, CleverTapModule.module, module(false, AppModuleBuilder),
                GuardiansModule.module,
                app.di6.AppModule.module,
                ContactsModule.contactsModule,
                app.di.modules6.AppModules.appModules,
                app.di.modules2.GuardianModule.guardianModule
            )
        }.checkModules()
    }

    /** An interface's stand-in: built, never called by the check. */
    private inline fun <reified T> stand(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
