package auth.presentation

import arrow.core.Either
import auth.session.model.UserSession

/**
 * The session's user id as the backend hands it out.
 */
val UserSession.encodedUserId: Either<Unit, String> get() = userId

/**
 * The backend's ids are plain text: decoding gives the id back, and a blank id gives none.
 */
fun decodeUserId(encodedId: String): Either<Unit, String> =
    if (encodedId.isBlank()) Either.Left(Unit) else Either.Right(encodedId)
