/*
 * Use case that takes a String and returns the matching User or a UseCaseError.
 */
package app.user.upload

import app.user.upload.model.User
import usecase.error.UseCase
import usecase.error.UseCaseError

interface UserLookupOperation: UseCase<String, UseCaseError, User>
