/*
 * Saves a chosen sharing mode through SafetyRepository and returns that mode on success.
 */
package app.safety.domain

import arrow.core.Either
import safety.repository.SafetyRepository
import usecase.error.UseCaseError
import timber.log.Timber

class SetSharingStateImpl(
    private val safetyRepository: SafetyRepository
) : SetSharingStateUseCase {
    override suspend fun execute(params: SafetyMode): Either<UseCaseError, SafetyMode> {
        // setSharingMode returns nothing, so success is signalled by echoing the input; any thrown
        // Throwable is logged via Timber and wrapped in UnknownError.
        return try {
            safetyRepository.setSharingMode(params)
            Either.Right(params)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            Either.Left(UseCaseError.UnknownError(throwable))
        }
    }

}
