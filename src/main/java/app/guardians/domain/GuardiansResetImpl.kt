/*
 * Asks the data source to delete all guardians and turns that call's result into an Either, adding
 * no logic of its own.
 */
package app.guardians.domain

import arrow.core.Either
import core.result.toEither
import usecase.error.UseCaseError

internal class GuardiansResetImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : GuardiansReset {
    override suspend fun execute(params: Unit): Either<UseCaseError, Unit> {
        return guardiansDataSource.deleteAllGuardians().toEither()
    }
}
