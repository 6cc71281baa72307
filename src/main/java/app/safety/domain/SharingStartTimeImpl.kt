/*
 * Persists a sharing start time through SafetyRepository.setSharingStartTime and returns the
 * repository's Either without change.
 */
package app.safety.domain

import arrow.core.Either
import safety.repository.SafetyRepository
import usecase.error.UseCaseError

class SharingStartTimeImpl(private val safetyRepository: SafetyRepository) : SharingStartTimeUseCase {
    override suspend fun execute(params: Long): Either<UseCaseError, Long> =
        safetyRepository.setSharingStartTime(params)

}
