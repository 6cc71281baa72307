/*
 * Contract for recording a notification, identified only by its integer type.
 */
package app.analytics.events.notification

interface NotificationTracker {

	fun track(type: Int)
}
