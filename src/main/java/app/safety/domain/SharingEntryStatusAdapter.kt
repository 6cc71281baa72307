/*
 * Implements SharingEntryStatusUseCase by handing the guardian's userId to
 * SharingService.refreshGuardianLocation; no other Guardian field is read, and the result is
 * returned unchanged.
 */
package app.safety.domain

import app.guardians.presentation.model.Guardian
import app.sharing.SharingRelationChanges
import app.sharing.SharingService
import arrow.core.Either
import usecase.error.UseCaseError

class SharingEntryStatusAdapter(private val sharingManagerService: SharingService) :
    SharingEntryStatusUseCase {
    override suspend fun execute(params: Guardian): Either<UseCaseError, SharingRelationChanges> {
        return sharingManagerService.refreshGuardianLocation(params.userId)
    }
}
