/*
 * Converts FetchRefreshTokenLegacyRequest to and from a JSON object with one required
 * "phoneNumber" field. Reading walks the object's keys and hands the nested value to the
 * PhoneNumberRemote adapter, which is taken from Moshi once at construction. It skips unknown keys
 * and fails when the field is null or absent. Writing emits that same single field.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

class FetchRefreshTokenLegacyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FetchRefreshTokenLegacyRequest>() {
    /**
     * selectName returns 0 for "phoneNumber" and -1 for any other key, matching the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")
    private val phoneNumberRemoteAdapter: JsonAdapter<PhoneNumberRemote> =
        moshi.adapter(PhoneNumberRemote::class.java, emptySet(), "phoneNumber")

    override fun toString(): String = "GeneratedJsonAdapter(FetchRefreshTokenLegacyRequest)"

    override fun fromJson(reader: JsonReader): FetchRefreshTokenLegacyRequest {
        reader.beginObject()
        var phoneNumber: PhoneNumberRemote? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed and dropped, so extra fields in
                    // the object do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    phoneNumber = phoneNumberRemoteAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, separately from an absent key,
                    // which is only detected after the loop.
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull(
                            "phoneNumber",
                            "phoneNumber",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // If the key never appeared, phoneNumber is still null here and missingProperty is thrown.
        // If the key was repeated, the last value read wins.
        return if (phoneNumber == null) {
            throw Util.missingProperty(
                "phoneNumber",
                "phoneNumber",
                reader
            )
        } else {
            FetchRefreshTokenLegacyRequest(phoneNumber = phoneNumber)
        }
    }

    override fun toJson(writer: JsonWriter, value: FetchRefreshTokenLegacyRequest?) {
        // Null values are refused; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        phoneNumberRemoteAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }
}
