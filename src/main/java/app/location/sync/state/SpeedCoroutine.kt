/*
 * Reads the speed entry, so an absent or non-Float value becomes 0f.
 */
package app.location.sync.state

import androidx.work.Data

internal fun speedCoroutine(inputData: Data) = inputData.keyValueMap["speed"].let { if (it is Float) it else 0f }
