/*
 * Converts RefreshTokenRemoteRequest to and from a JSON object with two required fields,
 * "phoneNumber" and "refreshToken". Both sub-adapters come from Moshi at construction and are
 * reused on every call. fromJson reads the keys in any order into nullable locals and skips
 * unknown keys. It throws on an explicit null as soon as one is read, and after the object closes
 * it throws for whichever field never appeared. toJson writes both fields in a fixed order.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

class RefreshTokenRemoteRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshTokenRemoteRequest>() {
    /**
     * selectName returns 0 for "phoneNumber" and 1 for "refreshToken"; these indices must stay
     * aligned with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "refreshToken")
    private val phoneNumberRemoteAdapter: JsonAdapter<PhoneNumberRemote> =
        moshi.adapter(PhoneNumberRemote::class.java, emptySet(), "phoneNumber")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenRemoteRequest)"

    override fun fromJson(reader: JsonReader): RefreshTokenRemoteRequest {
        reader.beginObject()
        var phoneNumber: PhoneNumberRemote? = null
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    phoneNumber = phoneNumberRemoteAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull(
                            "phoneNumber",
                            "phoneNumber",
                            reader
                        )
                    }
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    // A literal null for refreshToken is rejected immediately rather than being
                    // reported later as missing.
                    if (refreshToken == null) {
                        throw Util.unexpectedNull(
                            "refreshToken",
                            "refreshToken",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in declaration order, so an object lacking both reports
        // phoneNumber. Example: {"refreshToken":"abc"} throws missingProperty for phoneNumber.
        return if (phoneNumber == null) {
            throw Util.missingProperty(
                "phoneNumber",
                "phoneNumber",
                reader
            )
        } else if (refreshToken == null) {
            throw Util.missingProperty(
                "refreshToken",
                "refreshToken",
                reader
            )
        } else {
            RefreshTokenRemoteRequest(
                phoneNumber = phoneNumber,
                refreshToken = refreshToken
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokenRemoteRequest?) {
        // Null is refused; callers needing null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output order is always phoneNumber then refreshToken, whatever order the keys had when
        // read.
        writer.name("phoneNumber")
        phoneNumberRemoteAdapter.toJson(writer, value.phoneNumber)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
