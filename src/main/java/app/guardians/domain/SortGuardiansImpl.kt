package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result

class SortGuardiansImpl : SortGuardians {
    override suspend fun execute(params: List<Guardian>): Result<UseCaseError, List<Guardian>> {
        return Result.runCatching {
            // sortedWith returns a new stable-sorted list, so equal names keep their loaded order.
            params.sortedWith(
                GuardianNameComparator()
            )
        }.fold(
            ifSuccess = { sortedGuardians -> Result.Success(sortedGuardians) },
            ifFailure = { error -> Result.Failure(UseCaseError.UnknownError(error)) }
        )
    }
}
