/*
 * Implements SharingNameUseCase by forwarding the given string as is to
 * SharingService.refreshUserLocation, the same call SharingEntryUpdater makes with a guardian's
 * userId.
 */
package app.safety.domain

import app.sharing.SharingRelationChanges
import app.sharing.SharingService
import arrow.core.Either
import usecase.error.UseCaseError

class SharingNameAdapter(private val sharingManagerService: SharingService) : SharingNameUseCase {
    override suspend fun execute(params: String): Either<UseCaseError, SharingRelationChanges> =
        sharingManagerService.refreshUserLocation(params)
}
