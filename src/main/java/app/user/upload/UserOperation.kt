/*
 * Use case with no input and no success value, failing with DeleteAccountError.
 */
package app.user.upload

import usecase.error.UseCase

interface UserOperation: UseCase<Unit, DeleteAccountError, Unit>
