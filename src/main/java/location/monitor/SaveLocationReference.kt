/*
 * Callable wrapper that passes each result to the monitor's saveLocation and suspends until that
 * call returns.
 */
package location.monitor

import app.location.ResultBase as UserLocationResult

class SaveLocationReference(
    private val receiver: LocationMonitorImpl
) {

    suspend operator fun invoke(result: UserLocationResult) {
        receiver.saveLocation(result)
    }
}
