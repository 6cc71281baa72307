/*
 * Use case taking Unit, giving a Boolean or a UseCaseError.
 */
package app.volunteers.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface HasCompletedProfile : UseCase<Unit, UseCaseError, Boolean>
