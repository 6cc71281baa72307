/*
 * Converts InvitationActionRequestRemote to and from a JSON object. Reading matches each key
 * against a fixed option list, stores the string in a local and skips unknown keys. The object is
 * built only after the closing brace, so both keys must be present and non-null. Writing emits
 * userID and then action.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvitationActionRequestRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationActionRequestRemote>() {

    /**
     * These positions are what selectName returns: 0 for userID and 1 for action.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userID", "action")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): InvitationActionRequestRemote {
        var userId: String? = null
        var action: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins, and -1 means the
            // key is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userID", reader)
                1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
            }
        }
        reader.endObject()
        // An absent key throws here, while an explicit JSON null has already thrown inside the
        // loop.
        return InvitationActionRequestRemote(
            userId = userId ?: throw Util.missingProperty("userId", "userID", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InvitationActionRequestRemote?) {
        val nonNullValue = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userID").also { stringAdapter.toJson(writer, nonNullValue.userId) }
        writer.name("action").also { stringAdapter.toJson(writer, nonNullValue.action) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InvitationActionRequestRemote)"
}
