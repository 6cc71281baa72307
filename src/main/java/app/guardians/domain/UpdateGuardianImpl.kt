/*
 * Forwards the given guardian to the data source's removeGuardian and returns that Result
 * converted to Either; no save step follows the removal.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result
import arrow.core.Either
import core.result.toEither

class UpdateGuardianImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : UpdateGuardianUseCase {

    override suspend fun execute(params: Guardian): Either<UseCaseError, Guardian> = executeResult(params).toEither()


    private suspend fun executeResult(params: Guardian): Result<UseCaseError, Guardian> {
        return guardiansDataSource.removeGuardian(params)
    }
}
