/*
 * Reads and writes GuardiansResponse as an object with one "guardians" array, and each element
 * goes through the GuardianRemote adapter that Moshi supplies. Unknown keys are skipped. A missing
 * or null array turns into an empty list, so callers never see null.
 */
package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GuardiansResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GuardiansResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("guardians")

    /**
     * The list adapter accepts null, so "guardians": null parses and reads as the empty default.
     */
    private val nullableListOfGuardianRemoteAdapter = moshi.adapter<List<GuardianRemote>?>(Types.newParameterizedType(List::class.java, GuardianRemote::class.java), emptySet(), "guardians")

    override fun toString(): String = "GeneratedJsonAdapter(GuardiansResponse)"

    override fun fromJson(reader: JsonReader): GuardiansResponse {
        // Starts as null so that "never seen" and "seen as null" both fall to the empty-list
        // default below.
        var guardians: List<GuardianRemote>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> guardians = nullableListOfGuardianRemoteAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {} and {"guardians": null} both reach here with guardians null and give
        // GuardiansResponse(emptyList()).
        return GuardiansResponse(guardians ?: emptyList())
    }

    override fun toJson(writer: JsonWriter, value: GuardiansResponse?) {
        val nonNullValue = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("guardians")
        // An empty list is written as "guardians":[].
        nullableListOfGuardianRemoteAdapter.toJson(writer, nonNullValue.guardians)
        writer.endObject()
    }
}
