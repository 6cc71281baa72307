/*
 * Implements SharingHistoryUseCase by delegating to SharingService.refreshAllUsers and returning
 * its result, error or SharingRelationChanges, unchanged.
 */
package app.safety.domain

import app.sharing.SharingRelationChanges
import app.sharing.SharingService
import arrow.core.Either
import usecase.error.UseCaseError

class SharingEntriesReader(private val sharingManagerService: SharingService) :
    SharingHistoryUseCase {
    override suspend fun execute(params: Unit): Either<UseCaseError, SharingRelationChanges> {
        return sharingManagerService.refreshAllUsers()
    }
}
