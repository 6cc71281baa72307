/*
 * Converts between JSON objects and ActionItemRemote values with Moshi. fromJson matches each key
 * against the options table and reads its value with the per-type adapters taken from the supplied
 * Moshi instance. It then builds the object through a reflectively found constructor that receives
 * a bitmask of which optional properties were seen. toJson writes every property back under the
 * same JSON names, and the constructor lookup is cached across calls.
 */
package com.obromex.guardians.actions.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obromex.guardians.common.data.remote.entities.AvatarRemote
import java.lang.reflect.Constructor

/**
 * JSON adapter remote entity action object.
 */
class ActionItemRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<ActionItemRemote>() {

    /**
     * selectName returns positions in this list and the when branches in fromJson use them
     * directly, as do the mask bits, so inserting or reordering a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "userID",
            "action",
            "message",
            "timestamp",
            "userName",
            "userTimestamp",
            "avatar")

    /**
     * Shared by userID, message and timestamp, all three of which reject a JSON null in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "action")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userName")

    private val nullableAvatarRemoteAdapter: JsonAdapter<AvatarRemote> = moshi.adapter(AvatarRemote::class.java, setOf(), "avatar")

    /**
     * Filled lazily by the first fromJson call; two threads may both perform the lookup, and each
     * resolves the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActionItemRemote>? = null

    override fun toString() = "GeneratedJsonAdapter(ActionItemRemote)"

    override fun fromJson(reader: JsonReader): ActionItemRemote {
        var userId: String? = null
        var action: Int? = null
        var message: String? = null
        var timestamp: String? = null
        var userName: String? = null
        var userTimestamp: String? = null
        var avatar: AvatarRemote? = null
        // All bits start set, meaning every parameter falls back to its default; reading userName,
        // userTimestamp or avatar clears bit 4, 5 or 6, matching their constructor positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // Keys not in options are consumed together with their values and ignored, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key that is present but null fails here with unexpectedNull, while a
                // missing one fails later with missingProperty.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userID",
                        reader)
                1 -> action = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
                        reader)
                4 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    // Example: with only userName in the JSON, mask0 becomes -1 and 0xffffffef,
                    // clearing bit 4, so the read value is used even if it was an explicit null,
                    // while userTimestamp and avatar keep their defaults.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    userTimestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    avatar = nullableAvatarRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var constructor = this.constructorRef
        if (constructor == null) {
            // Kotlin's synthetic defaults constructor, which takes the declared parameters, then
            // the int mask, then the marker type that keeps its signature distinct from the normal
            // one.
            constructor = ActionItemRemote::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                    String::class.java,
                    String::class.java, String::class.java, String::class.java, AvatarRemote::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        // The trailing null fills the marker parameter; required properties are checked only after
        // the whole object is read, so a repeated key keeps its last value.
        val result = constructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userID", reader),
                action ?: throw Util.missingProperty("action", "action", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                userName, userTimestamp, avatar, mask0, null)
        return result
    }

    /**
     * Writes all seven names in options order, and a null value is refused rather than written, so
     * callers that need null support must wrap the adapter.
     */
    override fun toJson(writer: JsonWriter, value: ActionItemRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userID")
        stringAdapter.toJson(writer, value.userId)
        writer.name("action")
        intAdapter.toJson(writer, value.action)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("userTimestamp")
        nullableStringAdapter.toJson(writer, value.userTimestamp)
        writer.name("avatar")
        nullableAvatarRemoteAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}
