/*
 * Reads and writes InvitationPartialRemote as an object with an int "status" and a string
 * "created" that fills the date property. Both keys are required. A JSON null for either fails as
 * soon as it is read, and a missing key fails only after the whole object has been consumed. Other
 * keys are skipped.
 */
package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvitationPartialRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationPartialRemote>() {
    /**
     * Position sets the selectName result: 0 is status and 1 is created.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "created")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    override fun toString(): String = "GeneratedJsonAdapter(InvitationPartialRemote)"

    override fun fromJson(reader: JsonReader): InvitationPartialRemote {
        reader.beginObject()
        // The boxed, nullable locals tell a key that never appeared apart from one that was read,
        // which lets the checks after endObject detect a missing key.
        var status: Int? = null
        var date: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors name both the property and the JSON key. They are the same for status,
                // and for date they are date and created.
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "created", reader)
            }
        }
        reader.endObject()
        // For example, {"status":1} reaches here with date still null and throws missingProperty
        // for date/created, while {"status":1,"created":"x"} builds the value.
        return InvitationPartialRemote(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            date = date ?: throw Util.missingProperty("date", "created", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InvitationPartialRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        // Both values are non-null, so the two keys are always written.
        intAdapter.toJson(writer, value.status)
        writer.name("created")
        stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
