/*
 * Declares mutable notification settings: a battery-saver count and two location-notification show
 * flags.
 */
package app.notifications.prefs

interface NotificationPrefs {

	var batterySaverNotificationCount: Int

	var canShowLocationPermissionNotification: Boolean

	var canShowLocationOffNotification: Boolean
}
