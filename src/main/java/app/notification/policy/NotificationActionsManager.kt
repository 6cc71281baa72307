/*
 * Contract for publishing notification actions with an optional guardian id, and for observing
 * those actions as a Flow.
 */
package app.notification.policy

import app.notification.policy.kind.CategoryKind
import arrow.core.Option
import kotlinx.coroutines.flow.Flow

interface NotificationActionsManager {
    fun notifyAction(notificationAction: CategoryKind, guardianId: Option<String>)

    fun getActions(): Flow<NotificationData>
}
