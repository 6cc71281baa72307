/*
 * Converts VolunteerInfoRemote to and from a JSON object with the keys gender and yearOfBirth.
 * fromJson stores each matched key in a nullable local, skips unknown keys, and builds the object
 * only once both keys have been seen. toJson writes both keys in a fixed order and rejects a null
 * value.
 */
package com.obromex.guardians.volunteers.common.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VolunteerInfoRemoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<VolunteerInfoRemote>() {
  /**
   * selectName returns the index of the key in this list, 0 for gender and 1 for yearOfBirth, and
   * the when branches below match those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gender", "yearOfBirth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "gender")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "birthYear")

  public override fun fromJson(reader: JsonReader): VolunteerInfoRemote {
    var genderValue: String? = null
    var yearOfBirthValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null here throws unexpectedNull at once, instead of leaving the field
          // unset.
          genderValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
              "gender", reader)
        }
        1 -> {
          // If the key appears twice, the later value overwrites the earlier one.
          yearOfBirthValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthYear",
              "yearOfBirth", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty. For example,
    // {"gender":"f"} fails on birthYear.
    return VolunteerInfoRemote(
        gender = genderValue ?: throw Util.missingProperty("gender", "gender", reader),
        birthYear = yearOfBirthValue ?: throw Util.missingProperty("birthYear", "yearOfBirth",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VolunteerInfoRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("yearOfBirth")
    intAdapter.toJson(writer, value.birthYear)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VolunteerInfoRemote").append(')') }
}
