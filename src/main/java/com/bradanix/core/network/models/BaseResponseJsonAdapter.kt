/*
 * Reads and writes BaseResponse as a JSON object with a single success field. Names are matched
 * through precomputed options, and the value is handled by Moshi's nullable string adapter.
 * Unknown fields are skipped, and a missing success field leaves the value null.
 */
package com.bradanix.core.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaseResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BaseResponse>() {
    /**
     * selectName returns index 0 when the current name is success.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "isSuccess")

    override fun fromJson(reader: JsonReader): BaseResponse {
        var _reader = reader
        _reader.beginObject()
        var isSuccess: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> isSuccess = nullableStringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // The value is skipped along with its name so that the reader lands on the
                    // next name.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return BaseResponse(
                isSuccess = isSuccess
        )
    }

    override fun toJson(writer: JsonWriter, value: BaseResponse?) {
        // A null top-level value is rejected here; wrapping the adapter with nullSafe writes JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableStringAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BaseResponse").append(')')
    }
}
