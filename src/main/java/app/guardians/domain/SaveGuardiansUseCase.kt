/*
 * Use case contract: guardian list in, guardian list or UseCaseError out.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCase
import usecase.error.UseCaseError

interface SaveGuardiansUseCase : UseCase<List<Guardian>, UseCaseError, List<Guardian>>
