/*
 * Holds a session as an immutable value: an AuthState plus token, refresh token, user id, phone
 * number and country code, each an Either whose right side carries the string.
 */
package auth.session.model

import app.maybe.unitMaybe as emptyResult
import arrow.core.Either

data class UserSession(
    val state: AuthState = AuthState.FIRST_RUN,
    val token: Either<Unit, String> = emptyResult(),
    val refreshToken: Either<Unit, String> = emptyResult(),
    val userId: Either<Unit, String> = emptyResult(),
    val phoneNumber: Either<Unit, String> = emptyResult(),
    val countryCode: Either<Unit, String> = emptyResult()
) {
    /**
     * The when is exhaustive, so only FIRST_RUN and UN_AUTHENTICATED count as signed out, and any
     * new AuthState must be classified here before it compiles.
     */
    fun isAuthenticated(): Boolean =
        when (state) {
            AuthState.FIRST_RUN -> false
            AuthState.AUTHENTICATED -> true
            AuthState.AUTHENTICATED_MISSING_INFO -> true
            AuthState.AUTHENTICATED_NEW_USER -> true
            AuthState.AUTHENTICATED_EXISTING_USER -> true
            AuthState.UN_AUTHENTICATED -> false
        }
}
