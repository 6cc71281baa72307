/*
 * Rewrites the follow flag across all stored guardians. Guardians whose userId matches the given
 * guardian's userId get isFollowing true, and every other guardian gets false.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result
import arrow.core.Either
import core.result.toEither

class StartFollowingGuardianImpl(private val guardiansDataSource: GuardiansDataSource) :
    StartFollowingGuardian {

    override suspend fun execute(params: Guardian): Either<UseCaseError, List<Guardian>> = executeResult(params).toEither()


    private suspend fun executeResult(params: Guardian): Result<UseCaseError, List<Guardian>> {
        // A load failure is returned as is, and nothing is saved.
        return when (val all = guardiansDataSource.loadGuardians()) {
            is Result.Success -> {
                // Follow this guardian only and when done save the whole list
                val updated = all.value.map { guardian ->
                    guardian.copy(isFollowing = guardian.userId == params.userId)
                }

                // The caller receives the save's Result, not the locally built list; if no userId
                // matches, every guardian is saved as not followed.
                guardiansDataSource.saveGuardians(updated)
            }
            is Result.Failure -> all
        }


    }
}
