/*
 * Reads and writes PhoneNumberRemote as an object with the string keys "number" and "countryCode",
 * either of which may be absent or null. fromJson fills each field from its key's position in
 * options, keeps the last value of a repeated key and skips unknown keys. toJson writes the two
 * keys in that same order.
 */
package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhoneNumberRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneNumberRemote>() {
    /**
     * Position sets the selectName result: 0 is number and 1 is countryCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "countryCode")
    /**
     * Shared by both fields, and a JSON null read through it yields a null field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "number")

    override fun toString(): String = "GeneratedJsonAdapter(PhoneNumberRemote)"

    override fun fromJson(reader: JsonReader): PhoneNumberRemote {
        reader.beginObject()
        var number: String? = null
        var countryCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> number = nullableStringAdapter.fromJson(reader)
                1 -> countryCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key stays null, so {"number":"5"} gives PhoneNumberRemote(number = "5",
        // countryCode = null).
        return PhoneNumberRemote(number = number, countryCode = countryCode)
    }

    /**
     * Whether a null field is written as a null key depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: PhoneNumberRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
