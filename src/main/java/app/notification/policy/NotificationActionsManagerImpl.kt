/*
 * Relays notification actions to observers through one MutableSharedFlow. notifyAction wraps the
 * kind and the guardian id in NotificationData and emits it inside startJob, on this object's
 * scope built from computeContext. getActions exposes the same flow read-only.
 */
package app.notification.policy

import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.guardians.mapping.logLocation
import app.notification.policy.kind.CategoryKind
import arrow.core.Option
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NotificationActionsManagerImpl(
    private val coroutineContexts: CoroutineContexts
) : NotificationActionsManager, CoroutineScope by CoroutineScope(coroutineContexts.computeContext) {

    /**
     * The flow is created with no replay and no buffer. Actions emitted while nobody collects are
     * lost, and late collectors see only later actions.
     */
    private val actionsChannel: MutableSharedFlow<NotificationData> = MutableSharedFlow()

    override fun notifyAction(notificationAction: CategoryKind, guardianId: Option<String>) {
        startJob {
            logLocation("NotificationActionsManager", "On action $notificationAction")
            actionsChannel.emit(
                NotificationData(
                    notificationAction,
                    guardianId
                )
            )
        }
    }

    override fun getActions(): Flow<NotificationData> = actionsChannel.asSharedFlow()
}
