/*
 * Reads and writes InvitationsResponse, whose one property has a Kotlin default. fromJson records
 * in a bit mask whether the invitations key appeared. It then calls the default-argument
 * constructor by reflection, so an absent key gets the default and a present key, even null, is
 * passed as given. The constructor lookup is cached after the first read.
 */
package com.bradanix.contacts.invitations.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvitationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("invitations")

    private val nullableListOfInvitationRemoteAdapter = moshi.adapter<List<InvitationRemote>?>(Types.newParameterizedType(List::class.java, InvitationRemote::class.java), emptySet(), "invitations")

    /**
     * Marked volatile so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<InvitationsResponse>? = null

    override fun fromJson(reader: JsonReader): InvitationsResponse {

        var invitations: List<InvitationRemote>? = null
        // Each set bit tells the constructor to use that parameter's default, and -1 starts with
        // every bit set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    invitations = nullableListOfInvitationRemoteAdapter.fromJson(reader)
                    // Clears bit 0 once the key is seen: -1 and 0xfffffffe gives -2, so the parsed
                    // list, null included, replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = InvitationsResponse::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        }
        return localConstructor!!.newInstance(invitations, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: InvitationsResponse?) {

        val nonNullValue = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("invitations").also { nullableListOfInvitationRemoteAdapter.toJson(writer, nonNullValue.invitations) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InvitationsResponse)"
}
