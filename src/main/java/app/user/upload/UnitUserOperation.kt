/*
 * Use case with no input and no success value, failing with UseCaseError.
 */
package app.user.upload

import usecase.error.UseCase
import usecase.error.UseCaseError

interface UnitUserOperation: UseCase<Unit, UseCaseError, Unit>
