/*
 * Reads and writes RefreshTokenRemoteResult as a JSON object with one optional "refreshToken"
 * field. Unlike the request adapters, nothing here throws for a missing or null token: both cases
 * leave the property null.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RefreshTokenRemoteResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenRemoteResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")
    /**
     * Declared nullable so that an explicit JSON null is accepted instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenRemoteResult)"

    override fun fromJson(reader: JsonReader): RefreshTokenRemoteResult {
        reader.beginObject()
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and an absent key keeps the initial
                // null. Example: {} and {"refreshToken":null} both give refreshToken == null.
                0 -> refreshToken = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RefreshTokenRemoteResult(refreshToken = refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokenRemoteResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        // A null token is handed to the adapter as a JSON null; whether the key survives in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
