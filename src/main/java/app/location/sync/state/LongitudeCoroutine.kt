package app.location.sync.state

import androidx.work.Data

// A missing value reads as 0.0 and is reported as null.
internal fun longitudeCoroutine(inputData: Data) =
    inputData.keyValueMap["longitude"].let { if (it is Double) it else 0.0 }.takeIf { it != 0.0 }
