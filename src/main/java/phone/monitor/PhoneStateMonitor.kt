package phone.monitor

import app.phone.model.PhoneState
import kotlinx.coroutines.flow.Flow

/*
 * Monitors call state changes on the device.
 * It also monitors the ringer mode changes of the device and combines the two streams of events
 * into a single phone state stream.
 */
interface PhoneStateMonitor {
  /**
   * Each value pairs the latest call status with the latest ringer status.
   */
  fun phoneStateFlow(): Flow<PhoneState>
}
