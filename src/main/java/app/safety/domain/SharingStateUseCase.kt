/*
 * Use case contract with no input yielding SharingRelationChanges or a UseCaseError.
 */
package app.safety.domain

import app.sharing.SharingRelationChanges
import usecase.error.UseCase
import usecase.error.UseCaseError

interface SharingStateUseCase : UseCase<Unit, UseCaseError, SharingRelationChanges>
