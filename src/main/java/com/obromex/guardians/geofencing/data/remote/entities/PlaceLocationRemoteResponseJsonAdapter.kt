/*
 * Converts PlaceLocationRemoteResponse to and from a JSON object with the keys latitude, longitude
 * and accuracy. fromJson matches each key against options and reads values through two Double
 * adapters that are built once from the Moshi instance. It records in a bit mask which defaulted
 * parameters were present, then builds the object through a cached reflective constructor that
 * takes that mask. toJson writes all three keys back in a fixed order.
 */
package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceLocationRemoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceLocationRemoteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latitude",
        "longitude",
        "accuracy"
    )

    /**
     * Shared by latitude and longitude, which both must end up as non-null doubles.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "latitude")

    /**
     * Boxed Double adapter, so accuracy can be read and written as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "accuracy")

    /**
     * Looked up on the first fromJson call and reused after that; concurrent first calls may each
     * look it up and store the same constructor signature.
     */
    @Volatile
    private var constructorRef: Constructor<PlaceLocationRemoteResponse>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PlaceLocationRemoteResponse").append(')') }

    override fun fromJson(reader: JsonReader): PlaceLocationRemoteResponse {
        var latitude: Double? = null
        var longitude: Double? = null
        var accuracy: Double? = null
        // Each defaulted parameter found in the JSON clears its bit, so the constructor keeps the value read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the last value wins. A null result is reported naming
                // both the property and the JSON key.
                0 -> latitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude", "latitude",
                        reader)

                1 -> longitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude",
                        reader)

                2 -> {
                    accuracy = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), the third parameter. For example,
                    // {"latitude":1.0,"longitude":2.0} leaves mask0 at -1, so the constructor uses
                    // accuracy's default even though null is passed. An explicit "accuracy":null
                    // clears the bit and keeps the null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including any nested object or array, so reading
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the three values, an int mask and the marker type; the trailing null in
        // newInstance fills the marker slot.
        val localConstructor: Constructor<PlaceLocationRemoteResponse> = this.constructorRef
                ?: PlaceLocationRemoteResponse::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required keys are only checked here, after the whole object has been consumed, so a
        // missing latitude fails at the end rather than where it was expected.
        return localConstructor.newInstance(
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                accuracy,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaceLocationRemoteResponse?) {
        // Null input is refused here; callers that need nullable values must wrap the adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("accuracy")
        nullableDoubleAdapter.toJson(writer, value.accuracy)
        writer.endObject()
    }
}
