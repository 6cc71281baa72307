/*
 * Use case contract taking a Guardian and yielding SharingRelationChanges or a UseCaseError.
 */
package app.safety.domain

import app.guardians.presentation.model.Guardian
import app.sharing.SharingRelationChanges
import usecase.error.UseCase
import usecase.error.UseCaseError

interface SharingEntryStatusUseCase : UseCase<Guardian, UseCaseError, SharingRelationChanges>
