/*
 * Singleton outcome meaning the package already ignores battery optimizations.
 */
package app.battery

object Granted : BatteryState()
