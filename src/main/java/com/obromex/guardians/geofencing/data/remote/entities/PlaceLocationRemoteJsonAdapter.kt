/*
 * Converts PlaceLocationRemote for the places requests. Latitude and longitude must be present and
 * non-null, while accuracy may be absent or null. fromJson collects the keys in any order and
 * builds the value only after the object closes. toJson writes latitude, longitude and accuracy in
 * that order.
 */
package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Maps PlaceLocationRemote to and from a JSON object keyed latitude, longitude and accuracy.
 * Unknown keys are skipped.
 */
class PlaceLocationRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceLocationRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latitude",
        "longitude",
        "accuracy"
    )

    /**
     * Double::class.java is the primitive type. accuracy below uses the boxed javaObjectType
     * instead, whose adapter reads a JSON null as null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "latitude")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "accuracy")

    /**
     * 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19 for the
     * class name and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PlaceLocationRemote").append(')') }

    override fun fromJson(reader: JsonReader): PlaceLocationRemote {
        // Nullable locals let the checks after endObject tell a missing key from a read value.
        var latitude: Double? = null
        var longitude: Double? = null
        var accuracy: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                2 -> accuracy = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"latitude":1.0,"longitude":2.0} gives accuracy null, while
        // {"latitude":1.0} throws missingProperty for longitude.
        return PlaceLocationRemote(
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                accuracy = accuracy
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaceLocationRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("accuracy")
        // Whether a null accuracy is written as a key depends on the writer's serializeNulls
        // setting.
        nullableDoubleAdapter.toJson(writer, value.accuracy)
        writer.endObject()
    }
}
