/*
 * Contract for deciding whether a NotificationCategory may notify, toggling categories on or off,
 * and a stateful advanceAndCheck step.
 */
package app.notification.policy

import app.notifications.NotificationCategory

interface NotificationPolicy {

    fun advanceAndCheck(): Boolean

    fun canNotify(notificationCategory: NotificationCategory): Boolean

    fun enableCategory(notificationCategory: NotificationCategory)
    fun disableCategory(notificationCategory: NotificationCategory)
}
