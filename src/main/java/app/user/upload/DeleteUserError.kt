/*
 * Error type for DeleteUserOperation, optionally wrapping the Throwable that caused it.
 */
package app.user.upload

import usecase.error.ErrorType

data class DeleteUserError(val throwable: Throwable? = null) : ErrorType
