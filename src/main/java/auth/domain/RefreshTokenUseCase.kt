package auth.domain

import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.right
import auth.session.api.SessionReader
import usecase.error.UseCaseError

/**
 * The [CredentialsUseCase] that trades the stored refresh token for new credentials over the
 * session's phone number and the backend, and stores them; a refresh the backend refuses fails as
 * [UseCaseError.NotAuthorized].
 */
class RefreshTokenUseCase(
    private val authRepo: RequestAuthenticator,
    private val getSession: SessionReader,
    private val credentials: Credentials,
) : CredentialsUseCase {

    override suspend fun execute(params: Unit): Either<UseCaseError, UserCredentials> = either {
        val session = getSession(Unit).bind()
        val refreshToken = credentials.getCredentials().mapLeft { UseCaseError.UnknownError(it) }.bind()
            .refreshToken.mapLeft { UseCaseError.TokenMissing("Refresh token is missing") }.bind()
        val phoneNumber = PhoneNumber(session.phoneNumber.orNull().orEmpty(), session.countryCode.orNull())
        val info = authRepo.fetchAccessToken(phoneNumber, refreshToken).bind()
        credentials.setCredentials(UserCredentials(info.token.right(), info.refreshToken.right()))
            .mapLeft { UseCaseError.UnknownError(it) }.bind()
    }
}
