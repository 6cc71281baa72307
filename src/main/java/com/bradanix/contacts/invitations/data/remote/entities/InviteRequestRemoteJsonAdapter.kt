/*
 * Converts InviteRequestRemote to and from a JSON object with the keys phoneNumber, name, photoUrl
 * and startForeverSharing, handing each field to an adapter obtained from the Moshi instance.
 * fromJson collects the keys in any order into local nullable variables and skips unknown keys.
 * Only startForeverSharing must be present and non-null; the other three may be absent or null.
 * toJson writes all four keys in a fixed order.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

class InviteRequestRemoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<InviteRequestRemote>() {

  /**
   * selectName returns the index of the matching key in this list, or -1 for any other key, so the
   * order here must match the branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("phoneNumber", "name", "photoUrl", "startForeverSharing")

  private val nullablePhoneNumberRemoteAdapter: JsonAdapter<PhoneNumberRemote?> =
      moshi.adapter(PhoneNumberRemote::class.java, emptySet(), "phoneNumber")

  /**
   * This one String adapter serves both name and photoUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "startForeverSharing")

  override fun fromJson(reader: JsonReader): InviteRequestRemote {
    var phoneNumber: PhoneNumberRemote? = null
    var name: String? = null
    var photoUrl: String? = null
    var startForeverSharing: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = nullablePhoneNumberRemoteAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> photoUrl = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for startForeverSharing fails at once with JsonDataException,
        // unlike the three nullable fields.
        3 -> startForeverSharing = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("startForeverSharing", "startForeverSharing", reader)
        -1 -> {
          // Unknown keys are consumed name and value together so that the reader stays positioned
          // at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing startForeverSharing is only detected after the whole object is read; for example
    // {"name":"A"} ends with it still null and throws here.
    return InviteRequestRemote(phoneNumber, name, photoUrl,
        startForeverSharing ?: throw Util.missingProperty("startForeverSharing",
        "startForeverSharing", reader))
  }

  override fun toJson(writer: JsonWriter, value: InviteRequestRemote?) {
    // A null request is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    nullablePhoneNumberRemoteAdapter.toJson(writer, value.phoneNumber)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("photoUrl")
    nullableStringAdapter.toJson(writer, value.photoUrl)
    writer.name("startForeverSharing")
    booleanAdapter.toJson(writer, value.startForeverSharing)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "InviteRequestRemote" + ")"
}
