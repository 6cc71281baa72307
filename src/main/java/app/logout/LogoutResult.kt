/*
 * Failure cases for logout, one per step, each carrying that step's underlying error.
 */
package app.logout

import app.user.upload.UserLogoutError
import usecase.error.ErrorType

sealed class LogoutResult : ErrorType {
    data class EndSessionFailed(val error: ErrorType) : LogoutResult()
    data class LogoutApiFailed(val error: UserLogoutError) : LogoutResult()
}
