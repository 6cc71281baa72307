/*
 * Moshi adapter that converts UserLocationRemote to and from JSON. fromJson matches each key
 * against a precomputed Options table and stores the value in a nullable local. After endObject it
 * builds the object, and it fails if any of the four numeric fields was missing or explicitly
 * null, while address may be absent or null. toJson writes the five keys in a fixed order through
 * the same delegate adapters, which are taken from the Moshi instance at construction.
 */
package com.bradanix.location.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLocationRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserLocationRemote>() {

    /**
     * The index order here is what the when in fromJson relies on (0 latitude through 4 address);
     * reordering this list without changing the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("latitude", "longitude", "accuracy", "timestamp", "address")
    /**
     * One Double adapter serves latitude, longitude and accuracy; the last argument is only the
     * property name used in error messages.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "latitude")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): UserLocationRemote {
        reader.beginObject()
        // Locals start as null, so after the loop null means the key never appeared; a repeated
        // key overwrites the earlier value.
        var latitude: Double? = null
        var longitude: Double? = null
        var accuracyMeters: Double? = null
        var time: Long? = null
        var locationName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, and the error names
                // both the property and the JSON key.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "latitude",
                    "latitude",
                    reader
                )
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "longitude",
                    "longitude",
                    reader
                )
                2 -> accuracyMeters = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accuracy",
                    "accuracy",
                    reader
                )
                3 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "time",
                    "timestamp",
                    reader
                )
                // address accepts a string or null, so it has no check.
                4 -> locationName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing keys are reported here. For example,
        // {"latitude":1.0,"longitude":2.0,"accuracy":5.0} fails on time, with the JSON name
        // "timestamp" in the error.
        return UserLocationRemote(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            accuracy = accuracyMeters
                ?: throw Util.missingProperty("accuracy", "accuracy", reader),
            time = time ?: throw Util.missingProperty("time", "timestamp", reader),
            address = locationName
        )
    }

    override fun toJson(writer: JsonWriter, value: UserLocationRemote?) {
        // Null is rejected; callers that need to write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("accuracy")
        doubleAdapter.toJson(writer, value.accuracy)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.time)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserLocationRemote)"
}
