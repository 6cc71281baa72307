/*
 * Use case contract taking a Boolean and yielding a Boolean or a UseCaseError.
 */
package app.safety.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface PowerSaveModeNotifiedUseCase : UseCase<Boolean, UseCaseError, Boolean>
