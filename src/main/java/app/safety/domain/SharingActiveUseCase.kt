/*
 * Use case contract with no input yielding a Boolean or a UseCaseError.
 */
package app.safety.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface SharingActiveUseCase : UseCase<Unit, UseCaseError, Boolean>
