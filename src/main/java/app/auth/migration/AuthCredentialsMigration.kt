/*
 * Contract for a suspending migration step returning Unit or a UseCaseError.
 */
package app.auth.migration

import usecase.error.UseCaseError
import arrow.core.Either

interface AuthCredentialsMigration {
    suspend operator fun invoke()
            : Either<UseCaseError, Unit>
}
