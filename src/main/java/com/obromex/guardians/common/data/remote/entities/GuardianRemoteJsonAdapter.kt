/*
 * Maps JSON objects to GuardianRemote and back with Moshi, using one adapter per property type
 * taken from the supplied Moshi instance. fromJson collects each recognised key into a local
 * variable, skips unknown keys, and calls the GuardianRemote constructor directly once the object
 * ends. Only userID and relation are required; the other eight properties stay null when absent.
 * toJson writes all ten names in the same order as the options table.
 */
package com.obromex.guardians.common.data.remote.entities

import com.bradanix.location.data.remote.entities.UserLocationRemote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.volunteers.common.data.remote.entities.VolunteerInfoRemote

/**
 * JSON adapter for remote guardian object.
 */
class GuardianRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<GuardianRemote>() {

    /**
     * selectName returns positions in this list and the when branches in fromJson use them
     * directly, so keep both in step when adding or moving a key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "userID",
            "phoneNumber",
            "relation",
            "guardianSubRelation",
            "userSubRelation",
            "name",
            "avatar",
            "invitation",
            "lastLocation",
            "volunteerInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userId")

    private val nullablePhoneNumberRemoteAdapter: JsonAdapter<PhoneNumberRemote> = moshi.adapter(PhoneNumberRemote::class.java, setOf(), "phoneNumber")

    /**
     * Serves relation only; fromJson turns a null result from it into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "relation")

    /**
     * Uses the boxed Integer type, so a JSON null reads as null instead of failing; shared by
     * guardianSubRelation and userSubRelation.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(), "guardianSubRelation")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

    private val nullableAvatarRemoteAdapter: JsonAdapter<AvatarRemote> = moshi.adapter(AvatarRemote::class.java, setOf(), "avatar")

    private val nullableInvitationPartialRemoteAdapter: JsonAdapter<InvitationPartialRemote> = moshi.adapter(InvitationPartialRemote::class.java, setOf(), "invitation")

    private val nullableUserLocationRemoteAdapter: JsonAdapter<UserLocationRemote> = moshi.adapter(UserLocationRemote::class.java, setOf(), "lastLocation")

    private val nullableVolunteerInfoRemoteAdapter: JsonAdapter<VolunteerInfoRemote> = moshi.adapter(VolunteerInfoRemote::class.java, setOf(), "volunteerInfo")

    override fun toString() = "GeneratedJsonAdapter(GuardianRemote)"

    /**
     * Every local starts null, so an optional key that is missing and one sent as null give the
     * same result; if a key repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): GuardianRemote {
        var userId: String? = null
        var phoneNumber: PhoneNumberRemote? = null
        var relation: Int? = null
        var guardianSubRelation: Int? = null
        var userSubRelation: Int? = null
        var name: String? = null
        var avatar: AvatarRemote? = null
        var invitation: InvitationPartialRemote? = null
        var lastLocation: UserLocationRemote? = null
        var volunteerInfo: VolunteerInfoRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // Unrecognised keys are skipped along with their whole values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                // A userID sent as null throws unexpectedNull naming both the Kotlin property and
                // the JSON key, while a userID left out is caught after endObject by
                // missingProperty.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userID", reader)
                // Nested values such as phoneNumber, avatar, invitation, lastLocation and
                // volunteerInfo are parsed by their own adapters, which consume the full nested
                // value.
                1 -> phoneNumber = nullablePhoneNumberRemoteAdapter.fromJson(reader)
                2 -> relation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relation", "relation",
                        reader)
                3 -> guardianSubRelation = nullableIntAdapter.fromJson(reader)
                4 -> userSubRelation = nullableIntAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> avatar = nullableAvatarRemoteAdapter.fromJson(reader)
                7 -> invitation = nullableInvitationPartialRemoteAdapter.fromJson(reader)
                8 -> lastLocation = nullableUserLocationRemoteAdapter.fromJson(reader)
                9 -> volunteerInfo = nullableVolunteerInfoRemoteAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No default mask is needed because the nullable properties receive their null locals
        // directly, and only userId and relation can throw here. Example: a body holding just
        // userID and relation 1 yields a GuardianRemote with relation 1 and every other property
        // null.
        return GuardianRemote(
                userId ?: throw Util.missingProperty("userId", "userID", reader),
                phoneNumber,
                relation ?: throw Util.missingProperty("relation", "relation", reader),
                guardianSubRelation,
                userSubRelation,
                name,
                avatar,
                invitation,
                lastLocation,
                volunteerInfo)
    }

    /**
     * Emits each property under its JSON name, including the userID spelling, and refuses a null
     * GuardianRemote outright.
     */
    override fun toJson(writer: JsonWriter, value: GuardianRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userID")
        stringAdapter.toJson(writer, value.userId)
        writer.name("phoneNumber")
        nullablePhoneNumberRemoteAdapter.toJson(writer, value.phoneNumber)
        writer.name("relation")
        intAdapter.toJson(writer, value.relation)
        writer.name("guardianSubRelation")
        nullableIntAdapter.toJson(writer, value.guardianSubRelation)
        writer.name("userSubRelation")
        nullableIntAdapter.toJson(writer, value.userSubRelation)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("avatar")
        nullableAvatarRemoteAdapter.toJson(writer, value.avatar)
        writer.name("invitation")
        nullableInvitationPartialRemoteAdapter.toJson(writer, value.invitation)
        writer.name("lastLocation")
        nullableUserLocationRemoteAdapter.toJson(writer, value.lastLocation)
        writer.name("volunteerInfo")
        nullableVolunteerInfoRemoteAdapter.toJson(writer, value.volunteerInfo)
        writer.endObject()
    }
}
