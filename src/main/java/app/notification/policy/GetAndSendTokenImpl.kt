package app.notification.policy

import arrow.core.Either
import usecase.error.UseCaseError

class GetAndSendTokenImpl(
    private val getToken: GetToken,
    private val sendToken: NotificationRepository
) : GetAndSendToken {
    override suspend fun execute(params: Unit): Either<UseCaseError, String> {
        // Any failure to obtain the token is reported as an unknown error
        val token: String = when (val result = getToken.invoke(Unit)) {
            is Either.Right -> result.value
            is Either.Left -> return Either.Left(UseCaseError.UnknownError())
        }
        // The repository's result passes through unchanged; sending is skipped when no token was
        // obtained.
        return sendToken.invoke(token)
    }
}
