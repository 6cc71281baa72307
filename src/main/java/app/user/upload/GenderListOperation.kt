/*
 * Use case with no input that returns the list of Gender values or a UseCaseError.
 */
package app.user.upload

import app.user.upload.model.Gender
import usecase.error.UseCase
import usecase.error.UseCaseError

interface GenderListOperation: UseCase<Unit, UseCaseError, List<Gender>>
