/*
 * Computes whole seconds elapsed since the stored sharing start time, measured against the device
 * wall clock.
 */
package app.safety.domain

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import safety.repository.SafetyRepository

class SecondsSinceSharingStartedImpl(
    private val safetyRepository: SafetyRepository
) : SecondsSinceSharingStartedUseCase {
    override suspend fun perform(params: Unit): Option<Long> {
        return fetchSecondsSinceSharingStarted()
    }

    suspend fun fetchSecondsSinceSharingStarted(): Option<Long> =
        when (val startTime = safetyRepository.getSharingStartTime()) {
            is None -> {
                // No stored start time returns that same None.
                startTime
            }

            is Some -> {
                val currentTime = System.currentTimeMillis()
                // Start time is compared with currentTimeMillis, so the difference is in
                // milliseconds; integer division truncates, e.g. 2,999 ms gives 2 seconds.
                val elapsedSeconds = (currentTime - startTime.value) / 1000
                Some(elapsedSeconds)
            }
        }
}
