/*
 * Contract for checking battery optimization exemption, yielding Granted or Denied.
 */
package app.battery

import core.result.Result

interface BatteryChecker {
    suspend fun check(): Result<Denied, Granted>
}
