/*
 * Declares the reset use case: Unit input, Unit on success, UseCaseError on failure.
 */
package app.guardians.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface GuardiansReset : UseCase<Unit, UseCaseError, Unit>
