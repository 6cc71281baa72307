/*
 * Use case with no input and no success value, whose failures are DeleteUserError.
 */
package app.user.upload

import usecase.error.UseCase

interface DeleteUserOperation: UseCase<Unit, DeleteUserError, Unit>
