/*
 * Loads every stored guardian from the data source and, on success, hands the list to the injected
 * sorting use case. The public execute ignores its Unit parameter and converts the internal Result
 * to Either.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.toResult

class GetGuardiansImpl(
    private val guardiansDataSource: GuardiansDataSource,
    private val sortGuardians: SortGuardians
) : GetGuardians {
    override suspend fun execute(params: Unit): Either<UseCaseError, List<Guardian>> = executeResult(params).toEither()

    private suspend fun executeResult(params: Unit): Result<UseCaseError, List<Guardian>> =
        loadSortedGuardians()

    suspend fun loadSortedGuardians(): Result<UseCaseError, List<Guardian>> {
        // A load failure is returned unchanged, so sorting never runs on it; the sort's Either
        // outcome is turned back into a Result with toResult.
        return when (val loadGuardiansResult = guardiansDataSource.loadGuardians()) {
            is Result.Success -> sortGuardians(loadGuardiansResult.value).toResult()
            is Result.Failure -> loadGuardiansResult
        }
    }
}
