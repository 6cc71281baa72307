package auth.domain

import arrow.core.toOption
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.flatMap
import app.auth.data.AuthRepository
import auth.session.api.SessionReader
import session.api.model.Session
import usecase.error.UseCaseError

class FetchRefreshTokenImpl(
    private val authRepo: AuthRepository,
    private val getSession: SessionReader,
    private val credentials: Credentials,
) : StateSender {

    /**
     * Each bind stops the block at the first error, so credentials are only rewritten after the
     * repository refresh succeeds.
     */
    override suspend fun invoke(param: Unit) = either<UseCaseError, UserCredentials> {

        val currentSession = getSession.invoke(Unit).bind()
        val token = getToken().bind()

        val phoneNumber = getPhoneNumber(currentSession).bind()

        // Refresh Token Request
        val request = authRepo.fetchRefreshToken(phoneNumber, token).bind()

        // This is the step that replaces the stored access and refresh tokens.
        val updatedCredentials = updateCredentials(request).bind()
        updatedCredentials
    }

    private suspend fun getPhoneNumber(session: Session) = either<UseCaseError, PhoneNumber> {
        PhoneNumber(session.phoneNumber)
    }

    private suspend fun getToken(): Either<UseCaseError, String> {
        return credentials.getCredentials()
            .mapLeft<UseCaseError> { UseCaseError.UnknownError(it) }
            .flatMap {
                // Credentials that load but hold no access token fail as NotFound rather than
                // UnknownError.
                it.accessToken.mapLeft {
                    UseCaseError.NotFound("Token is missing")
                }
            }
    }

    private suspend fun updateCredentials(request: RefreshTokenInfo) =
        credentials.setCredentials(UserCredentials(request.token.toOption(), request.refreshToken.toOption()))
            .mapLeft { UseCaseError.UnknownError(it) }
}
