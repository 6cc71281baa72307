/*
 * Converts UserRemote to and from JSON objects with Moshi. fromJson reads the four known keys in
 * any order, skips the others and passes the values straight to the constructor. No mask is
 * tracked because no property has a default, so an absent optional key just yields null. toJson
 * writes all four keys in a fixed order.
 */
package com.bradanix.auth.user.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.common.data.remote.entities.AvatarRemote

class UserRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<UserRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "gender", "yearOfBirth",
      "avatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gender")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "yearOfBirth")

  /**
   * Avatar decoding and encoding are delegated to whatever adapter this Moshi instance supplies
   * for AvatarRemote.
   */
  private val nullableAvatarRemoteAdapter: JsonAdapter<AvatarRemote?> =
      moshi.adapter(AvatarRemote::class.java, emptySet(), "avatar")

  override fun toString(): String = "GeneratedJsonAdapter(UserRemote)"

  override fun fromJson(reader: JsonReader): UserRemote {
    reader.beginObject()
    var name: String? = null
    var gender: String? = null
    var yearOfBirth: Int? = null
    var avatar: AvatarRemote? = null
    while (reader.hasNext()) {
      // Unmatched keys return -1 and are skipped with their values. A repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            // Rejects an explicit null name. An absent name is caught by missingProperty when the
            // result is built.
            throw Util.unexpectedNull("name", "name", reader)
          } else Unit
        }
        1 -> gender = nullableStringAdapter.fromJson(reader)
        2 -> yearOfBirth = nullableIntAdapter.fromJson(reader)
        3 -> avatar = nullableAvatarRemoteAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserRemote(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        gender = gender,
        yearOfBirth = yearOfBirth,
        avatar = avatar
    )
  }

  override fun toJson(writer: JsonWriter, value: UserRemote?) {
    // Only non-null values are accepted; wrapping the adapter with nullSafe() writes a JSON null
    // instead.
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
    // A null avatar goes through the nullable adapter, and the writer's serializeNulls setting
    // decides whether the key appears.
    writer.name("avatar")
    nullableAvatarRemoteAdapter.toJson(writer, value.avatar)
    writer.endObject()
  }
}
