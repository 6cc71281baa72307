package app.location.sync.state

import p.g0.f

// A missing value reads as 0.0 and is reported as null.
internal fun longitudeCoroutine(inputData: f) =
    inputData.c["longitude"].let { if (it is Double) it else 0.0 }.takeIf { it != 0.0 }
