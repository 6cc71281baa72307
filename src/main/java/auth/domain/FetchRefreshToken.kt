/*
 * Refreshes stored tokens by reading the current session and access token, sending the session's
 * phone number with that token to the refresh-token request, then saving the returned token pair.
 * Each step returns Either and is bound inside an either block, so the first Left ends the chain
 * and later steps never run.
 */
package auth.domain

import arrow.core.right
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.flatMap
import auth.domain.RequestAuthenticator as AuthRepository
import auth.session.api.SessionReader
import auth.session.model.UserSession as Session
import usecase.error.UseCaseError

class FetchRefreshTokenImpl(
    private val authRepo: AuthRepository,
    private val getSession: SessionReader,
    private val credentials: Credentials,
) : StateSender {

    override suspend fun execute(params: Unit) = either<UseCaseError, UserCredentials> {

        val currentSession = getSession.invoke(Unit).bind()
        // The session is read before the token; if either read fails, no refresh request is sent.
        val token = getToken().bind()

        val phoneNumber = getPhoneNumber(currentSession).bind()

        // Refresh Token Request
        val request = authRepo.fetchRefreshToken(phoneNumber, token).bind()

        val updatedCredentials = updateCredentials(request).bind()
        updatedCredentials
    }

    private suspend fun getPhoneNumber(session: Session) = either<UseCaseError, PhoneNumber> {
        // Never yields Left: a missing phone number falls back through orEmpty, and a missing
        // country code passes through as null.
        PhoneNumber(session.phoneNumber.orNull().orEmpty(), session.countryCode.orNull())
    }

    private suspend fun getToken(): Either<UseCaseError, String> {
        return credentials.getCredentials()
            .mapLeft<UseCaseError> { UseCaseError.UnknownError(it) }
            .flatMap {
                it.accessToken.mapLeft {
                    UseCaseError.NotFound("Token is missing")
                }
            }
    }

    private suspend fun updateCredentials(request: RefreshTokenInfo) =
        credentials.setCredentials(UserCredentials(request.token.right(), request.refreshToken.right()))
            .mapLeft { UseCaseError.UnknownError(it) }
}
