/*
 * Use case that takes SaveUserParams and returns a User, failing with UseCaseError.
 */
package app.user.upload

import app.user.upload.model.User
import usecase.error.UseCase
import usecase.error.UseCaseError

interface SaveUserOperation: UseCase<SaveUserParams, UseCaseError, User>
