/*
 * Immutable snapshot of device, operating system and app version strings.
 */
package app.alretra.deviceinfo

data class DeviceInfo(
		val deviceManufacturer: String,
		val deviceModel: String,
		val os: String,
		val osVersion: String,
		val appVersion: String,
)
