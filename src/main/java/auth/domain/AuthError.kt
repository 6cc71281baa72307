/*
 * Wraps any Throwable as an ErrorType for authentication failures.
 */
package auth.domain

import usecase.error.ErrorType

data class AuthError(val throwable: Throwable) : ErrorType
