package app.sharing

import arrow.core.Either
import usecase.error.UseCaseError

/**
 * Asks guardians for a fresh location through the refresh manager service.
 */
interface GuardiansSharingApi {
    /**
     * Asks every guardian for a location refresh.
     */
    suspend fun getGuardiansStatus(): Either<UseCaseError, Unit>

    /**
     * Asks the guardian [guardianId] for a location refresh.
     */
    suspend fun getStatusFor(guardianId: String): Either<UseCaseError, Unit>
}
