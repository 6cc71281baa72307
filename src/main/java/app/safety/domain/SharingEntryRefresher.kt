/*
 * Use case contract taking a Guardian and yielding Unit or a UseCaseError.
 */
package app.safety.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCase
import usecase.error.UseCaseError

interface SharingEntryRefresher : UseCase<Guardian, UseCaseError, Unit>
