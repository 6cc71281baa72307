/*
 * Implements SharingEntryUseCase by passing the guardian's userId to
 * SharingService.refreshUserLocation, whereas SharingEntryStatusAdapter calls
 * refreshGuardianLocation; results pass through unchanged.
 */
package app.safety.domain

import app.guardians.presentation.model.Guardian
import app.sharing.SharingRelationChanges
import app.sharing.SharingService
import arrow.core.Either
import usecase.error.UseCaseError

class SharingEntryUpdater(private val sharingManagerService: SharingService) : SharingEntryUseCase {
    override suspend fun execute(params: Guardian): Either<UseCaseError, SharingRelationChanges> {
        return sharingManagerService.refreshUserLocation(params.userId)
    }
}
