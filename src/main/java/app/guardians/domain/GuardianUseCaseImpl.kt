/*
 * Passes one guardian straight to the data source's saveGuardian and converts that Result to
 * Either, adding no validation or error mapping of its own.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Either
import core.result.toEither
import usecase.error.UseCaseError

class GuardianUseCaseImpl(
    private val guardiansDataSource: GuardiansDataSource
) : GuardianUseCase {

    /** Stores the one guardian given and yields it. */
    override suspend fun execute(params: Guardian): Either<UseCaseError, Guardian> =
        guardiansDataSource.saveGuardian(params).toEither()
}
