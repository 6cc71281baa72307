/*
 * Use case taking Unit, giving an Int or a UseCaseError.
 */
package app.volunteers.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface FetchVolunteersCount : UseCase<Unit, UseCaseError, Int>
