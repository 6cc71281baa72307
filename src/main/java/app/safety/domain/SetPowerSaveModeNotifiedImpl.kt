/*
 * Stores the power-save-mode notified flag through SafetyRepository and reports the stored value
 * back to the caller.
 */
package app.safety.domain

import arrow.core.Either
import safety.repository.SafetyRepository
import usecase.error.UseCaseError

class SetPowerSaveModeNotifiedImpl(
    private val safetyRepository: SafetyRepository
) : PowerSaveModeNotifiedUseCase {
    override suspend fun execute(params: Boolean): Either<UseCaseError, Boolean> {
        return setPowerSaveModeNotified(params)
    }

    suspend fun setPowerSaveModeNotified(notified: Boolean): Either<UseCaseError, Boolean> {
        // A Right's Boolean passes through; any Left is replaced by UseCaseError.UnknownError with
        // no cause attached.
        return when (val notifiedResult = safetyRepository.setPowerSaveModeNotified(notified)) {
            is Either.Right -> Either.Right(notifiedResult.value)
            is Either.Left -> Either.Left(UseCaseError.UnknownError())
        }
    }


}
