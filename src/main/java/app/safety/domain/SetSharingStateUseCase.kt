/*
 * Use case contract taking a SafetyMode and yielding a SafetyMode or a UseCaseError.
 */
package app.safety.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface SetSharingStateUseCase : UseCase<SafetyMode, UseCaseError, SafetyMode>
