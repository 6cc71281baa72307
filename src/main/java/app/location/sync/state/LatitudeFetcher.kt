package app.location.sync.state

import androidx.work.Data

class LatitudeFetcher(private val data: Data) {
    suspend operator fun invoke(): Double? {
        // A missing key reads as 0.0, which the check below turns into null.
        val value = data.getDouble("latitude", 0.0)
        // Zero, the missing key's value, counts as missing
        return if (value != 0.0) value else null
    }
}
