/*
 * Reads the location accuracy from the worker's input data, falling back to 0f when the key is
 * missing.
 */
package app.location.sync.state

import androidx.work.Data

class AccuracyFetcher(private val data: Data) {
    suspend operator fun invoke(): Float {
        return data.getFloat("accuracy", 0f)
    }
}
