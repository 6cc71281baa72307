/*
 * Reads the stored power-save-mode notified flag through SafetyRepository and exposes it as the
 * SharingActiveUseCase result.
 */
package app.safety.domain

import arrow.core.Either
import safety.repository.SafetyRepository
import usecase.error.UseCaseError

class PowerSaveModeNotifiedImpl(
    private val safetyRepository: SafetyRepository
) : SharingActiveUseCase {
    override suspend fun execute(params: Unit): Either<UseCaseError, Boolean> {
        return isPowerSaveModeNotified()
    }

    suspend fun isPowerSaveModeNotified(): Either<UseCaseError, Boolean> {
        // A Right passes its Boolean through, while the repository's Left value is discarded and
        // replaced by UseCaseError.NotFound with a fixed message.
        return when (val sharingActiveResult = safetyRepository.getPowerSaveModeNotified()) {
            is Either.Right -> Either.Right(sharingActiveResult.value)
            is Either.Left -> Either.Left(UseCaseError.NotFound("Power save mode status not found"))
        }
    }

}
