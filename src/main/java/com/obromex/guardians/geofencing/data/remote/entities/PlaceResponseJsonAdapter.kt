/*
 * Reads the "placeID" string of a places reply into PlaceResponse.placeId and writes it back under
 * the same key. The key is required and its value must be a non-null string. A null value fails
 * when it is read and a missing key fails after the object closes, and both errors name the
 * property and the key.
 */
package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Maps PlaceResponse to and from a JSON object keyed "placeID". Unknown keys are skipped.
 */
class PlaceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("placeID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "placeId")

    /**
     * 35 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 13 for the
     * class name and 1 for ')'.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlaceResponse").append(')') }

    override fun fromJson(reader: JsonReader): PlaceResponse {
        var placeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated placeID keeps the last value read.
                0 -> placeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("placeId", "placeID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"placeID":"p1","name":"x"} gives PlaceResponse("p1") with name skipped,
        // while {} throws missingProperty for placeId.
        return PlaceResponse(
                placeId = placeId ?: throw Util.missingProperty("placeId", "placeID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaceResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeID")
        stringAdapter.toJson(writer, value.placeId)
        writer.endObject()
    }
}
