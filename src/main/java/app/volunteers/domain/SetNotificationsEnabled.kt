/*
 * Use case taking a Boolean, giving Unit or a UseCaseError.
 */
package app.volunteers.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface SetNotificationsEnabled : UseCase<Boolean, UseCaseError, Unit>
