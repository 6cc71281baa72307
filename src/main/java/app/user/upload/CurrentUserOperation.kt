/*
 * Data use case that takes no input and yields a User.
 */
package app.user.upload

import app.user.upload.model.User
import usecase.error.DataUseCase

interface CurrentUserOperation: DataUseCase<Unit, User>
