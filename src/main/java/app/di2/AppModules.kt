package app.di2

import app.account.di.AccountModule
import app.actions.di.ActionsModule
import app.analytics.di.AnalyticsModule
import app.maps.di2.MapsAnimationModule
import app.launch.di.LaunchModule
import b.a.a.f0.a.di.RemoteConfigModule
import app.connectivity.di.ConnectivityModule
import app.guardians.di.DiModule
import app.debug.di.DebugEventsModule
import app.emergency.di.GuardianModule
import app.geofence.di.GeofenceModule
import app.guardian.sync.GuardianSyncModule
import volunteer.di.VolunteerModule
import app.guardians.di.GuardiansModule
import app.home.di.HomeModule
import app.locale.di.LocaleModule
import app.logout.di.LogoutModule
import app.maps.di.MapModule
import app.maps.navigation.di.NavigationModule
import app.di.stub.NoOpModules
import app.onboarding.di.OnboardingModule
import app.places.di.AddPlaceModule
import app.prefs.di.PreferencesModule
import app.alretra.di.AlreTraModule
import app.review.di.FeedbackModule
import app.review.di.ReviewModule
import app.service.di.ServiceModule
import app.splash.di.SplashModule
import app.guardians.di2.GuardiansDataModule
import app.widget.launcher.di.WidgetModule
import app.update.di.AppUpdateModule
import app.di.work.WorkSchedulerModule
import common.di.CommonModule
import features.assistant.ai.di.AiModule
import features.assistant.di.AssistantModule
import features.auth.session.di.SessionModule
import app.contacts.di.ContactsModule
import features.crash.di.CrashModule
import app.database.module.DatabaseModule
import features.device.di.DeviceModule
import geocoder.di.GeocoderModule
import features.location.di.LocationModule
import features.media.audio.di.MediaModule
import features.network.http.di.NetworkModule
import app.notifications.di.NotificationsModule
import permissions.di.PermissionsModule
import app.phone.di.PhoneModule
import features.platform.android.di.PlatformModule
import app.power.module.PowerModule
import app.notification.di.NotificationModule
import app.ringer.di.RingerModule
import features.safety.di.SafetyModule
import app.state2.StoreHolder
import app.network.telephony.di.TelephonyModule
import features.viewmodel.di.ViewModelModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Wraps the app's own definitions, which AppModuleBuilder adds, into one module, not created at
 * start.
 */
val appModule: Module = module(false, AppModuleBuilder)

/**
 * The app module comes first, followed by every feature module. Definitions are looked up by type
 * only at runtime. A module left out here therefore compiles fine, but any get of its types then
 * fails when first called. The list is built mutable but exposed as List, so code using this
 * property cannot add to it. Keep names such as StoreHolder.store and the named module properties
 * exactly as they stand.
 */
val modules: List<Module> = mutableListOf<Module>(appModule, CommonModule.module, PlatformModule.module, SessionModule.module, NetworkModule.module, RemoteConfigModule.remoteConfigModule, SplashModule.module, ViewModelModule.viewModelModule, NotificationModule.module, PermissionsModule.module, AiModule.module, AssistantModule.module, HomeModule.module, ContactsModule.contactsModule, RingerModule.module, NotificationsModule.module, LocationModule.module, DatabaseModule.databaseModule, TelephonyModule.module, StoreHolder.store, GeocoderModule.geocoderModule, PowerModule.module, PhoneModule.module, MediaModule.module, GuardiansModule.module, DeviceModule.module, SafetyModule.module, DebugEventsModule.module, AnalyticsModule.module, DiModule.module, LogoutModule.logoutModule, ActionsModule.module, LaunchModule.module, NoOpModules.module, WorkSchedulerModule.module, FeedbackModule.module, CrashModule.module, ConnectivityModule.module, OnboardingModule.module, LocaleModule.module, PreferencesModule.preferencesModule, AlreTraModule.module, GuardianModule.module, AccountModule.module, ServiceModule.module, MapModule.module, NavigationModule.module, MapsAnimationModule.module, GuardiansDataModule.module, AppUpdateModule.appUpdateModule, VolunteerModule.volunteerModule, AddPlaceModule.module, GeofenceModule.module, WidgetModule.module, GuardianSyncModule.module, ReviewModule.reviewModule)
