package app.location.util

import com.google.protobuf.BoolValue

/** The flag wrapped in a protobuf BoolValue, so an explicit false differs from an unset field. */
fun Boolean.toBoolValue(): BoolValue = BoolValue.of(this)
