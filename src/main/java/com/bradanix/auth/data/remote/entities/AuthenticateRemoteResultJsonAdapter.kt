/*
 * Reads and writes AuthenticateRemoteResult as JSON and maps the userID key to userId. Every field
 * is nullable, so fromJson never rejects a missing or null key; it just leaves that field null.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticateRemoteResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticateRemoteResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userID", "existing", "refreshToken")

    /**
     * Shared by userId and refreshToken; the field name passed here is only used in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "userId"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "existing"
    )

    override fun fromJson(reader: JsonReader): AuthenticateRemoteResult {
        var userId: String? = null
        var existing: Boolean? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one; unknown keys are
            // skipped below.
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> existing = nullableBooleanAdapter.fromJson(reader)
                2 -> refreshToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No default-argument constructor is needed because an absent field simply stays null,
        // e.g. {"existing":true} yields userId = null, existing = true, refreshToken = null.
        return AuthenticateRemoteResult(
            userId = userId,
            existing = existing,
            refreshToken = refreshToken
        )
    }

    /**
     * Writes all three keys in a fixed order, whether or not they are null.
     */
    override fun toJson(writer: JsonWriter, value: AuthenticateRemoteResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userID")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("existing")
        nullableBooleanAdapter.toJson(writer, value.existing)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateRemoteResult)"
}
