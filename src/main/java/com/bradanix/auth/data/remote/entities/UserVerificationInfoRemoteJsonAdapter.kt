/*
 * Converts UserVerificationInfoRemote to and from JSON with four optional string fields whose JSON
 * keys differ from the Kotlin property names. fromJson records in a bitmask which keys appeared
 * and builds the object through Kotlin's defaults constructor, found by reflection. Absent fields
 * therefore take their declared defaults, while present ones keep the parsed value, even an
 * explicit null. The constructor is looked up on first use and cached in a volatile field for
 * later calls. toJson writes all four keys in a fixed order.
 */
package com.bradanix.auth.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserVerificationInfoRemoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserVerificationInfoRemote>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tcUserPayload",
            "tcUserSignature",
            "nonTCUserToken",
            "firebaseUserToken"
        )
    /**
     * A single nullable String adapter serves all four fields, since each property is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "payload")

    /**
     * Marked volatile so that a constructor cached by one thread is visible to others. Two threads
     * racing may both do the lookup, and each stores an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<UserVerificationInfoRemote>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserVerificationInfoRemote)"

    override fun fromJson(reader: JsonReader): UserVerificationInfoRemote {
        var payload: String? = null
        var signature: String? = null
        var token: String? = null
        var firebaseToken: String? = null
        // Each property read clears its bit, so the defaults constructor only fills in absent ones.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    payload = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 for payload; the branches below clear bits 1, 2 and 3 for
                    // signature, token and firebaseToken.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firebaseToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<UserVerificationInfoRemote>? =
            constructorRef
        val constructor: Constructor<UserVerificationInfoRemote> =
            if (localConstructor == null) {
                // The parameter types are the four strings, the Int mask and the marker type,
                // which must match the signature of Kotlin's defaults constructor.
                UserVerificationInfoRemote::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            } else {
                localConstructor
            }
        // Example: {"tcUserPayload":"p","firebaseUserToken":null} clears bits 0 and 3, leaving
        // mask0 = -10, so defaults are applied to signature and token only. The trailing null
        // fills the DefaultConstructorMarker slot.
        return constructor.newInstance(
            payload,
            signature,
            token,
            firebaseToken,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserVerificationInfoRemote?) {
        // Null is refused; wrap with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written even when their values are null, each passed through the
        // nullable adapter.
        writer.name("tcUserPayload")
        nullableStringAdapter.toJson(writer, value.payload)
        writer.name("tcUserSignature")
        nullableStringAdapter.toJson(writer, value.signature)
        writer.name("nonTCUserToken")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("firebaseUserToken")
        nullableStringAdapter.toJson(writer, value.firebaseToken)
        writer.endObject()
    }
}
