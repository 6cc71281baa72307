/*
 * Implements SharingNoteUseCase by forwarding the string argument directly to
 * SharingService.refreshGuardianLocation and returning its result unchanged.
 */
package app.safety.domain

import app.sharing.SharingRelationChanges
import app.sharing.SharingService
import arrow.core.Either
import usecase.error.UseCaseError

class SharingServiceAdapter(private val sharingManagerService: SharingService) : SharingNoteUseCase {
    override suspend fun execute(params: String): Either<UseCaseError, SharingRelationChanges> =
        sharingManagerService.refreshGuardianLocation(params)
}
