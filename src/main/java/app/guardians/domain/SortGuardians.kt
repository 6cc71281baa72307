/*
 * Use case contract: guardian list in, reordered list or UseCaseError out.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCase
import usecase.error.UseCaseError

interface SortGuardians : UseCase<List<Guardian>, UseCaseError, List<Guardian>>
