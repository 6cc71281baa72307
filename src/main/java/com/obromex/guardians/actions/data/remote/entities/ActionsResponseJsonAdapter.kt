/*
 * Reads and writes ActionsResponse JSON, whose only recognised key is actions, a list decoded
 * element by element through the ActionItemRemote adapter from Moshi. fromJson records in a
 * bitmask whether that key appeared and passes the mask to a cached, reflectively found
 * constructor, so an absent key falls back to the class default.
 */
package com.obromex.guardians.actions.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for action fetching response object.
 */
class ActionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("actions")

    /**
     * Built from List parameterized with ActionItemRemote so Moshi resolves the element adapter
     * for that type.
     */
    private val nullableListOfActionItemRemoteAdapter: JsonAdapter<List<ActionItemRemote>> = moshi.adapter(newParameterizedType(List::class.java, ActionItemRemote::class.java), setOf(), "actions")

    @Volatile
    private var constructorRef: Constructor<ActionsResponse>? = null

    override fun toString() = "GeneratedJsonAdapter(ActionsResponse)"

    override fun fromJson(reader: JsonReader): ActionsResponse {
        var actions: List<ActionItemRemote>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actions = nullableListOfActionItemRemoteAdapter.fromJson(reader)
                    // Example: with actions present, mask0 goes from -1 to 0xfffffffe, clearing
                    // bit 0, so the read list is used, even an explicit null; without the key
                    // mask0 stays -1 and the default applies.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var constructor = this.constructorRef
        if (constructor == null) {
            constructor = ActionsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        val result = constructor.newInstance(actions, mask0, null)
        return result
    }

    /**
     * Always emits the actions name, and a null response object is refused with
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value: ActionsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        nullableListOfActionItemRemoteAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
