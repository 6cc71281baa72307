/*
 * Reads the elapsed-realtime nanoseconds from the worker's input data, with -1L standing for a
 * missing value.
 */
package app.location.sync.state

import androidx.work.Data

class ElapsedRealtimeFetcher(private val data: Data) {
    suspend operator fun invoke(): Long {
        return data.getLong("elapsed_realtime_nanos", -1L)
    }
}
