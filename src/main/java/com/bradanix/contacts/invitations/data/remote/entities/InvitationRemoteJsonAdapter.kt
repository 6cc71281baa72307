/*
 * Reads and writes InvitationRemote as a JSON object with six keys. fromJson fills nullable locals
 * as keys arrive in any order and skips unknown keys. It builds the object after endObject and
 * throws if a required key is absent. One string adapter serves both created and name, while
 * userID and avatar go through nullable adapters that accept JSON null. toJson writes all six keys
 * in a fixed order and passes null userID or avatar values on to their nullable adapters.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.common.data.remote.entities.AvatarRemote
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

class InvitationRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationRemote>() {

    /**
     * The order here sets the indexes returned by selectName, from phoneNumber at 0 to avatar at
     * 5, so adding a key means extending this list and the when below together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "status", "created", "name", "userID", "avatar")

    private val phoneNumberRemoteAdapter: JsonAdapter<PhoneNumberRemote> = moshi.adapter(PhoneNumberRemote::class.java, emptySet(), "phoneNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * This uses the same String type as stringAdapter, but a null result is kept for userID,
     * whereas the same null from stringAdapter for created or name triggers unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableAvatarRemoteAdapter: JsonAdapter<AvatarRemote?> = moshi.adapter(AvatarRemote::class.java, emptySet(), "avatar")

    override fun fromJson(reader: JsonReader): InvitationRemote {

        var phoneNumber: PhoneNumberRemote? = null
        var status: Int? = null
        var date: String? = null
        var name: String? = null
        var userId: String? = null
        var avatar: AvatarRemote? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails at once with unexpectedNull, and
                // a key left out is caught after the loop by missingProperty.
                0 -> phoneNumber = phoneNumberRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "created", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // There is no null check here, so an absent or null userID leaves userId null.
                4 -> userId = nullableStringAdapter.fromJson(reader)
                5 -> avatar = nullableAvatarRemoteAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InvitationRemote(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            date = date ?: throw Util.missingProperty("date", "created", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            userId = userId,
            avatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter, value: InvitationRemote?) {

        val nonNullValue = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phoneNumber").also { phoneNumberRemoteAdapter.toJson(writer, nonNullValue.phoneNumber) }
        // status is boxed with Integer.valueOf to match the adapter's Int type.
        writer.name("status").also { intAdapter.toJson(writer, Integer.valueOf(nonNullValue.status)) }
        writer.name("created").also { stringAdapter.toJson(writer, nonNullValue.date) }
        writer.name("name").also { stringAdapter.toJson(writer, nonNullValue.name) }
        writer.name("userID").also { nullableStringAdapter.toJson(writer, nonNullValue.userId) }
        writer.name("avatar").also { nullableAvatarRemoteAdapter.toJson(writer, nonNullValue.avatar) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InvitationRemote)"
}
