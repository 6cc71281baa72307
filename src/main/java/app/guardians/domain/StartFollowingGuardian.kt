/*
 * Use case contract: one guardian in, updated guardian list or UseCaseError out.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCase
import usecase.error.UseCaseError

interface StartFollowingGuardian : UseCase<Guardian, UseCaseError, List<Guardian>>
