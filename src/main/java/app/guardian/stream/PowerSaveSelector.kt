/*
 * A stateless function that picks the nullable power-save flag from a PowerState.
 */
package app.guardian.stream

import app.power.model.PowerState

object PowerSaveSelector : (PowerState) -> Boolean? {
    override fun invoke(powerState: PowerState) = powerState.isPowerSaveModeEnabled
}
