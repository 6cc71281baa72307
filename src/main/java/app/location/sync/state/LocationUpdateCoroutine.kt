/*
 * Builds a UserLocation from WorkManager input Data, serving as the block of an Arrow either
 * computation over UseCaseError. Each field is read from the same Data by its own helper, and
 * latitude and longitude must be present, while the other values pass through as their helpers
 * return them.
 */
package app.location.sync.state

import app.location.UserLocation
import arrow.core.computations.EitherEffect
import androidx.work.Data
import com.bradanix.safety.sync.workers.PassiveLocationUpdateWorker
import usecase.error.UseCaseError

/**
 * The fix a passive location update hands its worker in the input data, as a block of an `either`
 * computation.
 */
class LocationUpdateCoroutine(
    private val worker: PassiveLocationUpdateWorker,
    private val inputData: Data
) : suspend (EitherEffect<UseCaseError, *>) -> UserLocation {
    override suspend fun invoke(effect: EitherEffect<UseCaseError, *>): UserLocation {
        val latitude = LatitudeFetcher(inputData)()!!
        // longitudeCoroutine returns null for a missing, non-Double or 0.0 entry, so !! then
        // throws NullPointerException.
        val longitude = longitudeCoroutine(inputData)!!
        val accuracy = AccuracyFetcher(inputData)()
        val speed = speedCoroutine(inputData)
        val isMockProvider = MockProviderFetcher(inputData)()
        val elapsedRealtimeNanos = ElapsedRealtimeFetcher(inputData)()

        return UserLocation(
                latitude = latitude,
                longitude = longitude,
                elapsedRealtimeNanos = elapsedRealtimeNanos,
                accuracy = accuracy,
                speed = speed,
                isFromMockProvider = isMockProvider
            )
    }
}
