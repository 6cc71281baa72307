/*
 * Use case contract with no input yielding Unit or a UseCaseError.
 */
package app.safety.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface SharingRefreshUseCase : UseCase<Unit, UseCaseError, Unit>
