/*
 * Refreshes one guardian by passing only the guardian's userId to
 * GuardiansSharingApi.getStatusFor; the Either comes back exactly as the service returns it.
 */
package app.safety.domain

import app.guardians.presentation.model.Guardian
import app.sharing.GuardiansSharingApi
import arrow.core.Either
import usecase.error.UseCaseError

class SharingEntryRefreshImpl(
    private val refreshLocationService: GuardiansSharingApi
) : SharingEntryRefresher {
    override suspend fun execute(params: Guardian): Either<UseCaseError, Unit> {
        return refreshLocationService.getStatusFor(params.userId)
    }
}
