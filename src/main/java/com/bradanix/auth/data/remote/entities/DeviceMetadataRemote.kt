/*
 * Device and app details sent as a JSON object; all seven fields are required non-null strings
 * whose JSON keys match the property names.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceMetadataRemote(
    @Json(name = "appVersion")
    val appVersion: String,
    @Json(name = "appBuild")
    val appBuild: String,
    @Json(name = "osVersion")
    val osVersion: String,
    @Json(name = "osName")
    val osName: String,
    @Json(name = "deviceManufacturer")
    val deviceManufacturer: String,
    @Json(name = "deviceModel")
    val deviceModel: String,
    @Json(name = "appLanguage")
    val appLanguage: String
)
