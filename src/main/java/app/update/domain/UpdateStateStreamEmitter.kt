/*
 * Logs the given update state, then emits it into the manager's shared update state flow.
 */
package app.update.domain

import app.guardians.mapping.logLocation

internal class UpdateStateStreamEmitter(
    private val updateManager: InAppUpdateManagerImpl,
    private val event: UpdateState,
) {
	suspend fun emitState() {
		logLocation("InAppUpdateManager",
			"Updating stream with event $event")
		updateManager.updateStateFlow.emit(event)
	}
}
