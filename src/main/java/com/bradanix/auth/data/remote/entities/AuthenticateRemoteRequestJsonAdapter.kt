/*
 * Reads and writes AuthenticateRemoteRequest as JSON in the style of Moshi codegen. fromJson walks
 * the object key by key through the options table and collects each field into a local. It then
 * builds the instance through Kotlin's synthetic default-argument constructor, so tcUser keeps its
 * default when the key is absent. The bitmask mask0 tells that constructor which defaults to use,
 * and the constructor is looked up reflectively once and cached in constructorRef. toJson writes
 * the three keys in the same order as the options table.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote
import java.lang.reflect.Constructor

class AuthenticateRemoteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticateRemoteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phoneNumber",
        "userVerificationInput",
        "tcUser"
    )

    private val phoneNumberRemoteAdapter: JsonAdapter<PhoneNumberRemote> =
        moshi.adapter<PhoneNumberRemote>(PhoneNumberRemote::class.java, emptySet(), "phoneNumber")

    private val nullableUserVerificationInfoRemoteAdapter:
        JsonAdapter<UserVerificationInfoRemote?> = moshi.adapter<UserVerificationInfoRemote?>(
        UserVerificationInfoRemote::class.java, emptySet(), "userVerificationInfo"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "tcUser"
    )

    // Cached synthetic constructor that applies parameter defaults from the mask
    @Volatile
    private var constructorRef: Constructor<AuthenticateRemoteRequest>? = null

    override fun fromJson(reader: JsonReader): AuthenticateRemoteRequest {
        var phoneNumber: PhoneNumberRemote? = null
        var userVerificationInfo: UserVerificationInfoRemote? = null
        var tcUser: Boolean? = null
        // Bit i set means constructor parameter i takes its default; starting at -1 sets every
        // bit, and bits for parameters without a default are ignored.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for phoneNumber fails here, while an absent key fails
                    // later with missingProperty.
                    phoneNumber = phoneNumberRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneNumber", "phoneNumber", reader
                    )
                }
                1 -> {
                    userVerificationInfo = nullableUserVerificationInfoRemoteAdapter.fromJson(reader)
                }
                2 -> {
                    tcUser = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 2 (value 4) keeps the parsed tcUser even when it was an
                    // explicit null: -1 and 0xfffffffb gives -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup happens on the first call and is then stored; the trailing Int and
        // marker parameters are the synthetic constructor's mask and marker slots.
        val localConstructor: Constructor<AuthenticateRemoteRequest> = this.constructorRef
            ?: AuthenticateRemoteRequest::class.java.getDeclaredConstructor(
                PhoneNumberRemote::class.java,
                UserVerificationInfoRemote::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The final null fills the marker slot.
        return localConstructor.newInstance(
            phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            userVerificationInfo,
            tcUser,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticateRemoteRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        phoneNumberRemoteAdapter.toJson(writer, value.phoneNumber)
        writer.name("userVerificationInput")
        nullableUserVerificationInfoRemoteAdapter.toJson(writer, value.userVerificationInfo)
        writer.name("tcUser")
        nullableBooleanAdapter.toJson(writer, value.tcUser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateRemoteRequest)"
}
