/*
 * A callable wrapper that passes each power state to the monitor's notifyPowerState.
 */
package app.presence

import app.power.model.PowerState

internal class PowerStateFunction(
  private val receiver: PresenceInfoMonitorImpl
) {
  suspend operator fun invoke(powerState: PowerState) = receiver.notifyPowerState(powerState)
}
