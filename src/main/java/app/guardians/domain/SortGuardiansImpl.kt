/*
 * Sorts a guardian list by name with GuardianNameComparator. Any exception thrown while sorting is
 * reported as UseCaseError.UnknownError instead of escaping the call.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result
import arrow.core.Either
import core.result.toEither

class SortGuardiansImpl : SortGuardians {
    override suspend fun execute(params: List<Guardian>): Either<UseCaseError, List<Guardian>> = executeResult(params).toEither()

    private suspend fun executeResult(params: List<Guardian>): Result<UseCaseError, List<Guardian>> {
        // sortedWith returns a new, stably sorted list, so guardians with equal names keep their
        // input order; an empty input yields an empty Success.
        return Result.runCatching {
            params.sortedWith(
                GuardianNameComparator()
            )
        }.fold(
            onSuccess = { sortedGuardians -> Result.Success(sortedGuardians) },
            onFailure = { error -> Result.Failure(UseCaseError.UnknownError(error)) }
        )
    }
}
