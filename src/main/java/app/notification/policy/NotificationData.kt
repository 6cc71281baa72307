package app.notification.policy

import app.notification.policy.kind.CategoryKind
import z.b.c

/**
 * Pairs a CategoryKind with guardianId held as c<String>.
 */
data class NotificationData(
    val action : CategoryKind,
    val guardianId: c<String>) {
}
