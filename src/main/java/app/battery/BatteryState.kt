/*
 * Sealed parent of the two battery outcomes, Granted and Denied.
 */
package app.battery

sealed class BatteryState
