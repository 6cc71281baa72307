/*
 * Converts VolunteersCountResponse to and from a JSON object whose one key, count, is read and
 * written through Moshi's Int adapter; other keys are skipped when reading.
 */
package com.obromex.guardians.volunteers.common.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VolunteersCountResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VolunteersCountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  public override fun fromJson(reader: JsonReader): VolunteersCountResponse {
    var countValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is count; -1 is any name not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null count throws at once; a count given twice keeps the later one.
          countValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
              "count", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"count":12,"extra":"x"} gives count 12; an object with no count throws
    // missingProperty.
    return VolunteersCountResponse(
        count = countValue ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VolunteersCountResponse?) {
    // A null value throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VolunteersCountResponse").append(')') }
}
