/*
 * Reads and writes AvatarRemote as a JSON object with four string keys, each of which may be
 * absent or null. fromJson walks the object once and matches each key to a field by its position
 * in options. It keeps the last value seen for a key and skips unknown keys. toJson emits the four
 * keys in declaration order, so a written object reads back into an equal AvatarRemote.
 */
package com.obromex.guardians.common.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AvatarRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarRemote>() {
    /**
     * Position sets the selectName result, in the declaration order of the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "original", "medium", "thumbnail")
    /**
     * One String? adapter serves all four fields, and a JSON null read through it becomes a null
     * field instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(AvatarRemote)"

    /**
     * A key that never appears leaves its field null, so {"url":"a","extra":1} gives
     * AvatarRemote(url = "a") with original, medium and thumbnail null and the extra key skipped.
     */
    override fun fromJson(reader: JsonReader): AvatarRemote {
        reader.beginObject()
        var url: String? = null
        var original: String? = null
        var medium: String? = null
        var thumbnail: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> original = nullableStringAdapter.fromJson(reader)
                2 -> medium = nullableStringAdapter.fromJson(reader)
                3 -> thumbnail = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AvatarRemote(url = url, original = original, medium = medium, thumbnail = thumbnail)
    }

    /**
     * Whether a null field is written as a null key depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: AvatarRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("original")
        nullableStringAdapter.toJson(writer, value.original)
        writer.name("medium")
        nullableStringAdapter.toJson(writer, value.medium)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }
}
