/*
 * Implements SharingStatusUseCase by delegating to SharingService.refreshGuardiansLocation; it
 * reads no stored start time, and the service's Either is returned unchanged.
 */
package app.safety.domain

import app.sharing.SharingRelationChanges
import app.sharing.SharingService
import arrow.core.Either
import usecase.error.UseCaseError

class SharingStartTimeReader(private val sharingManagerService: SharingService) :
    SharingStatusUseCase {
    override suspend fun execute(params: Unit): Either<UseCaseError, SharingRelationChanges> {
        return sharingManagerService.refreshGuardiansLocation()
    }
}
