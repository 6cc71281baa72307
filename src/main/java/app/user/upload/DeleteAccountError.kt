/*
 * Error type used by UserOperation, optionally wrapping the Throwable that caused it.
 */
package app.user.upload

import usecase.error.ErrorType

data class DeleteAccountError(val throwable: Throwable? = null) : ErrorType
