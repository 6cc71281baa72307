package app

import arrow.core.Either

/**
 * The user's identity (a phone number) when one is given and not blank.
 */
fun parseIdentity(identity: String?): Either<Unit, String> =
    if (identity.isNullOrBlank()) Either.Left(Unit) else Either.Right(identity)
