/*
 * Converts SaveTokenRequest to and from a JSON object holding one "token" string. Reading matches
 * each field name against a prebuilt options table, skips unknown fields and fails on a null or
 * missing token. Writing always emits exactly that one field. Both directions pass the string
 * itself to a String adapter obtained from Moshi once, at construction.
 */
package com.bradanix.notifications.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SaveTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaveTokenRequest>() {
  /**
   * Index 0 of this table is "token", which is the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): SaveTokenRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means an unmatched name, so {"token":"a","x":1} yields token "a" with x discarded; if
      // "token" repeats, the last value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for token fails here instead of being stored.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no token field, such as {}, fails here after the whole object has been read.
    return SaveTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SaveTokenRequest?) {
    // Null values are rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SaveTokenRequest").append(')') }
}
