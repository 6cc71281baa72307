/*
 * Converts PlaceRemoteResponse to and from a JSON object keyed placeID, tag, alert, name, location
 * and address. fromJson walks the object once, stores each known value, and clears a mask bit for
 * every defaulted parameter found. After endObject it checks that placeId and location were
 * present and builds the instance through a cached reflective constructor. The nested location is
 * parsed by the PlaceLocationRemoteResponse adapter obtained from the same Moshi instance. toJson
 * emits every key in the same order, using placeID rather than the property name.
 */
package com.obromex.guardians.geofencing.data.remote.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceRemoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceRemoteResponse>() {
    /**
     * The positions in this list are the indexes that selectName returns; unknown keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "placeID",
        "tag",
        "alert",
        "name",
        "location",
        "address"
    )

    /**
     * Non-null String adapter for placeId; name and address use the nullable one instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "placeId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "tag")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "alert")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Each nested location object is handed to this adapter, so its required latitude and
     * longitude are enforced before this object is built.
     */
    private val placeLocationRemoteResponseAdapter:
            JsonAdapter<PlaceLocationRemoteResponse> =
        moshi.adapter(PlaceLocationRemoteResponse::class.java, emptySet(), "location")

    @Volatile
    private var constructorRef: Constructor<PlaceRemoteResponse>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PlaceRemoteResponse").append(')') }

    override fun fromJson(reader: JsonReader): PlaceRemoteResponse {
        var placeId: String? = null
        var tag: Int? = null
        var alert: Boolean = false
        var name: String? = null
        var location: PlaceLocationRemoteResponse? = null
        var address: String? = null
        // Each defaulted parameter found in the JSON clears its bit, so the constructor keeps the value read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // placeId is index 0 and has no default, so no mask bit is touched. The error
                // names both placeId and the JSON key placeID.
                0 -> placeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("placeId", "placeID", reader)
                1 -> {
                    tag = nullableIntAdapter.fromJson(reader)
                    // Bit 1 (value 2) is tag, the second parameter.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    alert = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("alert", "alert",
                            reader)
                    // Bit 2 (value 4) is alert; a JSON null is rejected before this line is
                    // reached.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Bit 3 (value 8) is name.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // location is index 4 with no default, so bit 4 is never cleared.
                4 -> location = placeLocationRemoteResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location",
                        reader)

                5 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    // Bit 5 (value 32) is address. For example,
                    // {"placeID":"a","location":{...},"name":"x"} leaves mask0 = -1 & ~8 =
                    // 0xfffffff7, so tag, alert and address take their defaults.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup must list the six property types in constructor order, then the int mask and
        // the marker class.
        val localConstructor: Constructor<PlaceRemoteResponse> = this.constructorRef
                ?: PlaceRemoteResponse::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java,
                        PlaceLocationRemoteResponse::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Both required values are checked only now, after the whole object is read; a missing
        // placeID throws missingProperty here.
        return localConstructor.newInstance(
                placeId ?: throw Util.missingProperty("placeId", "placeID",
                reader),
                tag,
                alert,
                name,
                location ?: throw Util.missingProperty("location", "location", reader),
                address,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaceRemoteResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written as "placeID" to match the key that fromJson accepts, so output can be read back
        // by this adapter.
        writer.name("placeID")
        stringAdapter.toJson(writer, value.placeId)
        writer.name("tag")
        nullableIntAdapter.toJson(writer, value.tag)
        writer.name("alert")
        booleanAdapter.toJson(writer, value.alert)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("location")
        placeLocationRemoteResponseAdapter.toJson(writer, value.location)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.endObject()
    }
}
