/*
 * Exposes NotificationSource under this module's repository type, adding no members of its own.
 */
package app.notifications.data

import app.notification.policy.NotificationSource

interface NotificationsRepo : NotificationSource
