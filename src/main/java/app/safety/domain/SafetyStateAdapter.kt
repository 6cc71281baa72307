/*
 * Forwards a LocationStatus update to SafetyRepository.updateSafetyState and returns the
 * repository's Either, holding either an error or a LocationStatus, unchanged.
 */
package app.safety.domain

import app.location.LocationStatus
import arrow.core.Either
import safety.repository.SafetyRepository
import usecase.error.UseCaseError

class SafetyStateAdapter(private val safetyRepository: SafetyRepository) : SafetyStateUseCase {
    override suspend fun execute(params: LocationStatus): Either<UseCaseError, LocationStatus> {
        return safetyRepository.updateSafetyState(params)
    }
}
