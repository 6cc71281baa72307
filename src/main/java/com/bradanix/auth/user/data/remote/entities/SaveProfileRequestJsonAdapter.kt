/*
 * Converts SaveProfileRequest to and from JSON objects with Moshi. fromJson reads keys in any
 * order and records in a bit mask which optional keys appeared. It then builds the object through
 * the Kotlin defaults constructor, so absent keys get their declared defaults. toJson writes all
 * four keys in a fixed order.
 */
package com.bradanix.auth.user.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SaveProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SaveProfileRequest>() {
  /**
   * Filled on the first fromJson call. Concurrent first calls may each look the constructor up,
   * and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<SaveProfileRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name", "gender", "yearOfBirth",
      "photoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gender")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "yearOfBirth")

  override fun toString(): String = "GeneratedJsonAdapter(SaveProfileRequest)"

  override fun fromJson(reader: JsonReader): SaveProfileRequest {
    reader.beginObject()
    // Each cleared bit marks an optional parameter that was present in the JSON
    var mask0 = -1
    var name: String? = null
    var gender: String? = null
    var yearOfBirth: Int? = null
    var photoUrl: String? = null
    while (reader.hasNext()) {
      // An unknown key yields -1, and that key and its value are skipped. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            // An explicit JSON null for name fails here. A missing name fails later, when the
            // object is built.
            throw Util.unexpectedNull("name", "name", reader)
          } else Unit
        }
        1 -> {
          gender = nullableStringAdapter.fromJson(reader)
          // Clears bit 1, so the constructor uses the parsed gender, even an explicit null,
          // instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          yearOfBirth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          photoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Selects the synthetic constructor that takes the four properties plus the mask and a marker.
    // Each set mask bit makes it use that parameter's default.
    val localConstructor: Constructor<SaveProfileRequest> = this.constructorRef
        ?: SaveProfileRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: {"name":"A","gender":"f"} leaves bits 2 and 3 set, so yearOfBirth and photoUrl take
    // their defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        gender,
        yearOfBirth,
        photoUrl,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SaveProfileRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("yearOfBirth")
    nullableIntAdapter.toJson(writer, value.yearOfBirth)
    writer.name("photoUrl")
    nullableStringAdapter.toJson(writer, value.photoUrl)
    writer.endObject()
  }
}
