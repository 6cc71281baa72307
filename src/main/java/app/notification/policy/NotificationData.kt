/*
 * Immutable value pairing a CategoryKind action with an optional guardian id.
 */
package app.notification.policy

import app.notification.policy.kind.CategoryKind
import arrow.core.Option

data class NotificationData(
    val action : CategoryKind,
    val guardianId: Option<String>) {
}
