/*
 * Use case contract taking a Long and yielding a Long or a UseCaseError.
 */
package app.safety.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface SharingStartTimeUseCase : UseCase<Long, UseCaseError, Long>
