/*
 * Converts PlaceRemote to and from a JSON object with the keys tag, alert, name, location and
 * address. fromJson reads each known key through a per-type adapter and clears a mask bit for
 * every defaulted parameter it sees. It then calls a cached reflective constructor with the
 * values, the mask and a marker, so keys that were left out take the class defaults. The location
 * object is delegated to whatever adapter Moshi supplies for PlaceLocationRemote. toJson writes
 * all five keys in declaration order.
 */
package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tag",
        "alert",
        "name",
        "location",
        "address"
    )

    /**
     * Boxed Int adapter, so tag may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "tag")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "alert")

    /**
     * Reused for both name and address.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Nested adapter; its failures propagate out of this fromJson and toJson unchanged.
     */
    private val placeLocationRemoteAdapter: JsonAdapter<PlaceLocationRemote>
            = moshi.adapter(PlaceLocationRemote::class.java, emptySet(), "location")

    /**
     * Cached after the first lookup; volatile, so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlaceRemote>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlaceRemote").append(')') }

    override fun fromJson(reader: JsonReader): PlaceRemote {
        var tag: Int? = null
        var alert: Boolean = false
        var name: String? = null
        var location: PlaceLocationRemote? = null
        var address: String? = null
        // Each defaulted parameter found in the JSON clears its bit, so the constructor keeps the value read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tag = nullableIntAdapter.fromJson(reader)
                    // Bit 0 (value 1) is tag, the first parameter.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // alert is non-null, so JSON null is rejected even though the key itself is
                    // optional and defaults to false.
                    alert = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("alert", "alert",
                            reader)
                    // Bit 1 (value 2) is alert.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Bit 2 (value 4) is name.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // location, parameter index 3, has no default, so no bit is cleared for it; bit 3
                // stays set and only missingProperty guards it.
                3 -> location = placeLocationRemoteAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location",
                        reader)

                4 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    // Bit 4 (value 16) is address. For example, JSON with only tag, location and
                    // address gives mask0 = -1 & ~1 & ~16 = 0xffffffee, so alert and name take
                    // their defaults.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor exactly: boxed Int, primitive boolean,
        // String, PlaceLocationRemote, String, int mask and marker.
        val localConstructor: Constructor<PlaceRemote> = this.constructorRef
                ?: PlaceRemote::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType, String::class.java, PlaceLocationRemote::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The local values for absent keys are still passed, but the set mask bits make the
        // constructor replace them with the declared defaults.
        return localConstructor.newInstance(
                tag,
                alert,
                name,
                location ?: throw Util.missingProperty("location", "location", reader),
                address,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaceRemote?) {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        nullableIntAdapter.toJson(writer, value.tag)
        writer.name("alert")
        booleanAdapter.toJson(writer, value.alert)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("location")
        placeLocationRemoteAdapter.toJson(writer, value.location)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.endObject()
    }
}
