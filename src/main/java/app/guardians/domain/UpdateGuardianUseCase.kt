package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Use case contract: one guardian in, one guardian or UseCaseError out.
 */
interface UpdateGuardianUseCase : UseCase<Guardian, UseCaseError, Guardian>
