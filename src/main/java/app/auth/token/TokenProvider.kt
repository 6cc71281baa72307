package app.auth.token

import app.guardians.credentials.UserCredentials
import arrow.core.Either

/**
 * Keeps the user's access and refresh tokens; each call reads or writes the stored pair.
 */
interface TokenProvider {
    suspend fun saveTokens(credentials: UserCredentials): Either<Throwable, UserCredentials>

    suspend fun deleteTokens(): Either<Throwable, Unit>

    suspend fun loadTokens(): Either<Throwable, UserCredentials>
}
