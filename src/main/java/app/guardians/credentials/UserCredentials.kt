/*
 * Pairs access and refresh tokens, where a Left of Unit marks a missing token.
 */
package app.guardians.credentials

import arrow.core.Either

data class UserCredentials(
    val accessToken: Either<Unit, String>,
    val refreshToken: Either<Unit, String>
)
