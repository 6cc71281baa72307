/*
 * Error carrying an optional cause; UserRepository.deleteAccount reports failures with it too.
 */
package app.user.upload

import usecase.error.ErrorType

data class UserLogoutError(val throwable: Throwable? = null) : ErrorType
