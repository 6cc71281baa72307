/*
 * Gathers the app's Koin modules into one list. appModule holds the definitions that
 * AppModuleBuilder adds, and the modules list puts it first, followed by the feature, data,
 * platform and stub modules imported above. Many imports rename a module under an alias that
 * differs from its package or declared name, so the name used in the list is the alias. Follow the
 * import to find where a given module is declared.
 */
package app.di2

import app.di4.KoinModules as AccountModule
import app.profile.module.ProfileModule
import app.di.modules7.AppModules as AuthModule
import app.actions.di.ActionsModule
import app.di.modules3.AppModule as AnalyticsModule
import app.di.network.NetworkModule as CleverTapModule
import app.maps.di2.MapsAnimationModule
import app.launch.di.LaunchModule
import b.a.a.f0.a.di.RemoteConfigModule
import app.guardians.di.DiModule
import app.debug.di.DebugEventsModule
import app.di.modules2.GuardianModule
import app.di.modules4.GuardianModule as SettingsModule
import app.geofence.di.GeofenceModule
import app.geofencing.di.GeofenceModule as PlacesModule
import app.di5.AppModules as GuardianSyncModule
import volunteer.di.VolunteerModule
import app.di.modules5.AppModule as GuardiansModule
import app.di.modules6.AppModules as HomeModule
import app.locale.di.LocaleModule
import app.logout.di.LogoutModule
import app.maps.di.MapModule
import app.maps.navigation.di.NavigationModule
import app.di.stub.NoOpModules
import app.places.di.AddPlaceModule
import app.prefs.di.PreferencesModule
import app.alretra.di.definition as alreTraModule
import app.di.modules.KoinModules as FeedbackModule
import app.review.di.ReviewModule
import app.service.di.ServiceModule
import app.splash.di.SplashModule
import app.guardians.di2.GuardiansDataModule
import app.guardian.di.GuardianModule as WidgetModule
import app.update.di.AppUpdateModule
import app.di.work.WorkSchedulerModule
import app.modules.AppModules as CommonModule
import app.di.session.SessionModule
import app.contacts.di.ContactsModule
import app.database.module.DatabaseModule
import geocoder.di.GeocoderModule
import app.di6.AppModule as LocationModule
import network.di.NetworkModule
import app.notifications.di.NotificationsModule
import permissions.di.PermissionsModule
import app.phone.di.PhoneModule
import app.di.definitions2.AppModules as PlatformModule
import app.notification.di.NotificationModule
import app.ringer.di.RingerModule
import app.di.factories.AppModules as SafetyModule
import app.state2.StoreHolder
import app.network.telephony.di.TelephonyModule
import app.di3.KoinModules as ViewModelModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Wraps the app's own definitions, which AppModuleBuilder adds, into one module, not created at
 * start.
 */
val appModule: Module = module(false, AppModuleBuilder)

/**
 * Top-level properties in one file are initialised in textual order, so appModule must stay
 * declared above this list to be set when the list reads it. The entries are read once, when this
 * file is first accessed, and alreTraModule() is called at that moment with its result stored.
 * When overriding is allowed and two modules bind the same type, Koin keeps the definition from
 * the module loaded later, so list order can decide which binding wins. The list is built with
 * mutableListOf but exposed only as a read-only List.
 */
val modules: List<Module> = mutableListOf<Module>(appModule, CommonModule.module, PlatformModule.appModule, SessionModule.module, NetworkModule.instance, RemoteConfigModule.remoteConfigModule, SplashModule.module, ViewModelModule.viewModelModule, NotificationModule.module, PermissionsModule.PermissionsModuleDi, HomeModule.appModules, ContactsModule.contactsModule, RingerModule.koinModule, NotificationsModule, LocationModule.module, DatabaseModule.databaseModule, TelephonyModule.module, StoreHolder.store, GeocoderModule.geocoderModule, PhoneModule.koinModule, GuardiansModule.module, SafetyModule.appModule, DebugEventsModule.module, AnalyticsModule.module, CleverTapModule.module, DiModule.module, LogoutModule.logoutModule, ActionsModule.module, LaunchModule.module, NoOpModules.stubModule, WorkSchedulerModule.module, FeedbackModule.feedbackModule, LocaleModule.module, PreferencesModule.preferencesModule, alreTraModule(), GuardianModule.guardianModule, SettingsModule.GuardianModuleInit, AccountModule.appModule, AuthModule.appModule, ServiceModule.module, MapModule.module, NavigationModule.module, MapsAnimationModule.module, GuardiansDataModule.module, AppUpdateModule.appUpdateModule, VolunteerModule.volunteerModule, AddPlaceModule, GeofenceModule.module, PlacesModule.geofenceModule, WidgetModule.guardianModule, GuardianSyncModule.appModule, ReviewModule.reviewModule, ProfileModule.module)
