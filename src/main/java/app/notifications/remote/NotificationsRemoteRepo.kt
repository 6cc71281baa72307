package app.notifications.remote

import app.notification.policy.NotificationSource

/**
 * Declares no members of its own; all come from NotificationSource.
 */
interface NotificationsRemoteRepo : NotificationSource
