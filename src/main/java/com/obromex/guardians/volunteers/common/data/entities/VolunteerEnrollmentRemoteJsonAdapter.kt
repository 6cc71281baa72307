/*
 * Converts VolunteerEnrollmentRemote to and from a JSON object with the single key optIn, reading
 * and writing the flag through Moshi's Boolean adapter.
 */
package com.obromex.guardians.volunteers.common.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VolunteerEnrollmentRemoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<VolunteerEnrollmentRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("optIn")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "optIn")

  public override fun fromJson(reader: JsonReader): VolunteerEnrollmentRemote {
    var optInValue: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for optIn and -1 for any other name, whose name and value are then
      // skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated optIn keeps its last value; a JSON null throws at once.
          optInValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optIn",
              "optIn", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"optIn":true,"x":1} gives optIn true, while {} throws for the missing property.
    return VolunteerEnrollmentRemote(
        optIn = optInValue ?: throw Util.missingProperty("optIn", "optIn", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VolunteerEnrollmentRemote?) {
    // Writing null throws; wrapping this adapter with nullSafe() lets null be written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optIn")
    booleanAdapter.toJson(writer, value.optIn)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VolunteerEnrollmentRemote").append(')') }
}
