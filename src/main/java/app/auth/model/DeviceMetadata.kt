/*
 * Plain value holder for app build, operating system, device hardware and locale.
 */
package app.auth.model

data class DeviceMetadata(
    val appVersion: String,
    val appBuild: String,
    val osVersion: String,
    val osName: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val locale: String
)
