/*
 * Koin module that binds the notification interfaces to their implementations through the factory
 * objects in this package.
 */
package app.notifications.di

import app.notification.policy.GetAndSendToken
import app.notification.policy.GetToken
import app.notification.policy.NotificationActionsManager
import app.notification.policy.NotificationPolicy
import app.notification.policy.NotificationRepository
import app.notifications.NotificationHelper
import app.notifications.data.NotificationsRepo
import app.notifications.prefs.NotificationPrefs
import app.notifications.remote.NotificationsRemoteRepo
import app.notifications.remote.NotificationsService
import org.koin.dsl.module

val NotificationsModule = module {
    factory<NotificationsService>(definition = ApiServiceFactory)
    factory<NotificationsRemoteRepo>(definition = RemoteSourceFactory)
    // single keeps one NotificationsRepoImpl for the container, while factory bindings such as
    // NotificationsService build a new instance on each lookup.
    single<NotificationsRepo>(definition = LocalSourceFactory)
    factory<NotificationRepository>(definition = NotificationsStoreFactory)
    factory<GetToken>(definition = GetTokenFactory)
    factory<GetAndSendToken>(definition = GetAndSendTokenFactory)
    // One shared manager, so notifyAction callers and getActions collectors use the same flow.
    single<NotificationActionsManager>(definition = NotificationActionsManagerFactory)
    single<NotificationHelper>(definition = NotificationsControllerFactory)
    factory<NotificationPrefs>(definition = ApiClientFactory)
    factory<NotificationPolicy>(definition = TokenSourceFactory)
}
