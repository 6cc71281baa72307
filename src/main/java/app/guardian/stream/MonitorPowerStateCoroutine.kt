/*
 * Restarts the owner's monitoring when a power state reports a power-save flag that differs from
 * owner.lowPowerMode. A null flag counts as unknown and changes nothing.
 */
package app.guardian.stream

import app.guardians.mapping.logLocation
import app.power.model.PowerState

class MonitorPowerStateCoroutine(
    val owner: GuardianSendStreamImpl
) {
    suspend operator fun invoke(powerState: PowerState) {
        if (powerState.isPowerSaveModeEnabled != null) {
            if (owner.lowPowerMode.get() != powerState.isPowerSaveModeEnabled) {
                logLocation(
                    "GuardianSendStream",
                    "Power save mode changed old ${owner.lowPowerMode.get()}, new ${powerState.isPowerSaveModeEnabled}"
                )
                // isRunning is cleared before restartMonitoring is called. lowPowerMode is only
                // read in this class, never written.
                owner.isRunning.set(false)
                owner.restartMonitoring()
            }
        }
    }
}
