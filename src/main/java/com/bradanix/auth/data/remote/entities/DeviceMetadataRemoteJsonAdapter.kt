/*
 * Reads and writes DeviceMetadataRemote as JSON, using one shared String adapter for all seven
 * fields. fromJson fills nullable locals while walking the object, treating null as "key not yet
 * seen", and requires every local to be set before it calls the constructor. A JSON null for any
 * field fails at once with unexpectedNull; an absent key fails at construction with
 * missingProperty. toJson writes the seven keys in the same order as the options table.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceMetadataRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceMetadataRemote>() {
    /**
     * Indexes here must line up with the branches in fromJson: index 0 is appVersion, through
     * index 6 for appLanguage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appVersion",
        "appBuild",
        "osVersion",
        "osName",
        "deviceManufacturer",
        "deviceModel",
        "appLanguage"
    )

    /**
     * Requested as a non-nullable String, but its result is still checked with ?: in fromJson so
     * that a null becomes an error naming the field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "appVersion"
    )

    /**
     * Each local stays null until its key is read, which is how the missing-key checks below
     * detect absence.
     */
    override fun fromJson(reader: JsonReader): DeviceMetadataRemote {
        var appVersion: String? = null
        var appBuild: String? = null
        var osVersion: String? = null
        var osName: String? = null
        var deviceManufacturer: String? = null
        var deviceModel: String? = null
        var appLanguage: String? = null
        reader.beginObject()
        // Duplicate keys are accepted and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appVersion", "appVersion", reader
                    )
                }
                1 -> {
                    appBuild = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appBuild", "appBuild", reader
                    )
                }
                2 -> {
                    osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "osVersion", "osVersion", reader
                    )
                }
                3 -> {
                    osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "osName", "osName", reader
                    )
                }
                4 -> {
                    deviceManufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceManufacturer", "deviceManufacturer", reader
                    )
                }
                5 -> {
                    deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceModel", "deviceModel", reader
                    )
                }
                6 -> {
                    appLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appLanguage", "appLanguage", reader
                    )
                }

                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, so the first missing one is reported: with
        // osName and deviceModel both absent, the error names osName.
        return DeviceMetadataRemote(
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            appBuild = appBuild ?: throw Util.missingProperty("appBuild", "appBuild", reader),
            osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
            osName = osName ?: throw Util.missingProperty("osName", "osName", reader),
            deviceManufacturer = deviceManufacturer ?: throw Util.missingProperty("deviceManufacturer", "deviceManufacturer", reader),
            deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
            appLanguage = appLanguage ?: throw Util.missingProperty("appLanguage", "appLanguage", reader),
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need null output must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DeviceMetadataRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("appBuild")
        stringAdapter.toJson(writer, value.appBuild)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.name("osName")
        stringAdapter.toJson(writer, value.osName)
        writer.name("deviceManufacturer")
        stringAdapter.toJson(writer, value.deviceManufacturer)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("appLanguage")
        stringAdapter.toJson(writer, value.appLanguage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceMetadataRemote)"
}
