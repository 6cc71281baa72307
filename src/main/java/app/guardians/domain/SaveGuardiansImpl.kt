/*
 * Passes the whole guardian list to the data source's saveGuardians in one call and returns that
 * Result converted to Either.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import arrow.core.Either
import core.result.toEither

class SaveGuardiansImpl(private val guardiansDataSource: GuardiansDataSource) :
    SaveGuardiansUseCase {
    override suspend fun execute(
        params: List<Guardian>
    ): Either<UseCaseError, List<Guardian>> =
        guardiansDataSource.saveGuardians(params).toEither()
}
