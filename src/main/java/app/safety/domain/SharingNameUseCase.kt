/*
 * Use case contract taking a String and yielding SharingRelationChanges or a UseCaseError.
 */
package app.safety.domain

import app.sharing.SharingRelationChanges
import usecase.error.UseCase
import usecase.error.UseCaseError

interface SharingNameUseCase : UseCase<String, UseCaseError, SharingRelationChanges>
