/*
 * Adapts GuardiansSharingApi to the SharingRefreshUseCase contract by delegating the no-argument
 * execute to getGuardiansStatus.
 */
package app.safety.domain

import app.sharing.GuardiansSharingApi
import arrow.core.Either
import usecase.error.UseCaseError

class LocationRefreshAdapter(
    private val refreshLocationService: GuardiansSharingApi
) : SharingRefreshUseCase {
    override suspend fun execute(params: Unit): Either<UseCaseError, Unit> {
        // The Either is passed back unchanged, errors included.
        return refreshLocationService.getGuardiansStatus()
    }
}
