/*
 * Authenticates a user as a chain of steps that each return an Either, so any failure is carried
 * as a UseCaseError rather than thrown. execute hands the whole flow to authenticateUserCoroutine,
 * and the helpers here cover formatting a phone number, fetching the profile only when the session
 * asks for it, and storing the token pair as credentials. Profile fetching may also complete a
 * pending verification.
 */
package auth.domain

import app.auth.data.AuthRepository
import app.auth.verify.UserVerification
import app.auth.verify.model.VerificationType
import app.auth.verify.model.VerifiedInfo
import app.auth.verify2.SaveVerifiedInfo
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.guardians.presentation.model.PhoneNumber
import app.user.upload.UserLookupOperation
import app.user.upload.model.User
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.right
import auth.session.api.SessionUpdater
import auth.session.model.UserSession
import galratra.PhoneParser
import usecase.error.ErrorType
import usecase.error.UseCaseError

class AuthenticateUserImpl(
    internal val authDataSource: AuthRepository,
    internal val phoneParser: PhoneParser,
    internal val saveVerifiedInfo: SaveVerifiedInfo,
    internal val saveSession: SessionUpdater,
    private val fetchUser: UserLookupOperation,
    private val userVerification: UserVerification,
    private val credentials: Credentials
) : AuthState {

    /**
     * Runs the whole flow inside an Arrow either block, so the first failing step short-circuits
     * and its error becomes the result.
     */
    override suspend fun execute(params: AuthenticateUserParams): Either<ErrorType, UserSession> =
        authenticateUserCoroutine(params)

    /**
     * A missing user id (Left of Unit) becomes NotFound without calling the lookup.
     */
    private suspend fun fetchUserProfile(userId: Either<Unit, String>): Either<UseCaseError, User> {
        return when (userId) {
            is Either.Right -> fetchUser.execute(userId.value)
            is Either.Left -> Either.Left(UseCaseError.NotFound("User id is null"))
        }
    }

    internal suspend fun fetchUserProfileIfNecessary(
        userSession: UserSession,
        verifiedInfo: VerifiedInfo
    ): Either<UseCaseError, UserSession> {
        // Sessions in any other state pass through unchanged, so the user lookup runs only for
        // PROFILE_REQUIRED.
        if (userSession.state != UserState.PROFILE_REQUIRED) {
            return Either.Right(userSession)
        }

        // Only a lookup failure turns into a Left. The Option from maybeCompleteVerification does
        // not change the result, so the same session is returned whether or not verification ran.
        when (val userResult = fetchUserProfile(userSession.userId)) {
            is Either.Right ->
                maybeCompleteVerification(verifiedInfo, userResult.value.name)

            is Either.Left ->
                return Either.Left(userResult.value)
        }

        return Either.Right(userSession)
    }

    /**
     * A null country code yields NotFound without calling the parser. On success the result keeps
     * the parsed number and the original country code. A parser failure is wrapped as UnknownError
     * with its throwable.
     */
    private suspend fun formatNumber(
        phoneNumber: PhoneNumber,
        phoneParser: PhoneParser
    ): Either<UseCaseError, PhoneNumber> =
        phoneNumber.countryCode?.let { countryCode: String ->
            when (val result =
                phoneParser.parseNumber(
                    phoneNumber.number,
                    countryCode
                )
            ) {
                is Either.Right -> Either.Right(
                    PhoneNumber(
                        result.value.number, countryCode
                    )
                )

                is Either.Left -> Either.Left(
                    UseCaseError.UnknownError(
                        result.value.throwable
                    )
                )
            }

        } ?: Either.Left(UseCaseError.NotFound("Country code is missing to format number"))

    /**
     * An earlier Left passes through untouched, so the parser runs only on a Right.
     */
    internal suspend fun formatPhoneNumber(
        phoneNumber: Either<UseCaseError, PhoneNumber>,
        phoneParser: PhoneParser
    ): Either<UseCaseError, PhoneNumber> =
        when (phoneNumber) {
            is Either.Left -> phoneNumber
            is Either.Right -> formatNumber(phoneNumber.value, phoneParser)
        }

    private suspend fun maybeCompleteVerification(
        verifiedInfo: VerifiedInfo,
        number: String
    ): Option<Unit> {
        // Both a NON_TC_USER_VERIFICATION type and a token are needed. If either is missing, the
        // result is None and userVerification is never called.
        if (verifiedInfo.verificationType != Some(VerificationType.NON_TC_USER_VERIFICATION)) {
            return None
        }
        // A token Option that is not Some also ends in None.
        val token: String =
            (verifiedInfo.token as? Some<String>)?.value ?: return None

        return userVerification.completeVerification(number, "", token)

    }


    /**
     * Both tokens are wrapped as Right values. A failure from the credentials store is mapped to
     * UnknownError.
     */
    suspend fun saveCredentials(authInfo: AuthInfo): Either<UseCaseError, UserCredentials> {
        return when (
            val result =

                credentials.setCredentials(
                        UserCredentials(
                            authInfo.token.right(),
                            authInfo.refreshToken.right()
                        )
                )

        ) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(UseCaseError.UnknownError(result.value))
        }
    }
}
