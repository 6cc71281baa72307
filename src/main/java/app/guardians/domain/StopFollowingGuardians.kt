/*
 * Declares a use case over Unit input that yields a guardian list or a UseCaseError.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCase
import usecase.error.UseCaseError

interface StopFollowingGuardians : UseCase<Unit, UseCaseError, List<Guardian>>
