/*
 * Combines a remote and a local guardian source. Operations that are not overridden go straight to
 * the local source, removal goes to remote and then local, fetchGuardians reads remote and
 * loadGuardians reads local. Saving replaces the local set so that it matches the given list.
 */
package guardians.data

import app.guardians.domain.GuardiansDataSource
import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result
import core.result.flatMap
import core.result.map

class GuardiansRepository(

    private val remoteDataSource: GuardiansDataSource,
    private val localDataSource: GuardiansDataSource,

    ) : GuardiansDataSource by localDataSource {



    /**
     * Reads the local list, deletes the guardians that are missing from the new list, then saves
     * the new list. A failure at any step skips the steps after it.
     */
    override suspend fun saveGuardians(guardians: List<Guardian>): Result<UseCaseError, List<Guardian>> =
        localDataSource.fetchGuardians().flatMap { existingGuardians ->
            deleteNonExistingGuardians(existingGuardians, guardians).flatMap {
                localDataSource.saveGuardians(guardians)
            }
        }

    // Removed on the remote side first; the local copy only goes once that succeeded.
    override suspend fun removeGuardian(guardian: Guardian): Result<UseCaseError, Guardian> =
        remoteDataSource.removeGuardian(guardian).flatMap {
            localDataSource.removeGuardian(guardian)
        }

    /**
     * Reads come from the remote source; loadGuardians is the local read.
     */
    override suspend fun fetchGuardians(): Result<UseCaseError, List<Guardian>> =
        remoteDataSource.fetchGuardians()

    override suspend fun loadGuardians(): Result<UseCaseError, List<Guardian>> =
        localDataSource.fetchGuardians()

    private suspend fun deleteNonExistingGuardians(
        existingGuardians: List<Guardian>,
        newGuardians: List<Guardian>
    ): Result<UseCaseError, List<Guardian>> {
        // Matching uses userId only. With local A, B, C and new B, D, guardians A and C are
        // deleted, and B and D are then saved.
        val guardiansToDelete =
            existingGuardians.filterNot { oldGuardian ->
                newGuardians.any { oldGuardian.userId == it.userId }
            }

        return localDataSource.deleteGuardians(guardiansToDelete).map { newGuardians }
    }

}
