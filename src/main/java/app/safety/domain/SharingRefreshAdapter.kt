/*
 * Implements SharingStateUseCase by delegating to SharingService.refreshAllLocations; the
 * service's Either is returned with no mapping or extra error handling.
 */
package app.safety.domain

import app.sharing.SharingRelationChanges
import app.sharing.SharingService
import arrow.core.Either
import usecase.error.UseCaseError

class SharingRefreshAdapter(private val sharingManagerService: SharingService) :
    SharingStateUseCase {
    override suspend fun execute(params: Unit): Either<UseCaseError, SharingRelationChanges> {
        return sharingManagerService.refreshAllLocations()
    }
}
