/*
 * Maps UserCredentials to and from the stored UserCredentialsObj. Each storage call is wrapped in
 * Either.catch, so a storage or JSON failure comes back as a left value instead of being thrown.
 */
package app.auth.token

import android.content.Context
import app.guardians.credentials.UserCredentials
import app.maybe.asResult
import app.maybe.value
import arrow.core.Either
import com.obromex.guardians.security.credentials.UserCredentialsObj

/**
 * [TokenProvider] over the app's [EncryptedTokenStore]; nothing stored loads as empty tokens.
 */
class TokenProviderClient(context: Context, private val storage: TokenStorage = EncryptedTokenStore(context)) : TokenProvider {

    override suspend fun saveTokens(credentials: UserCredentials): Either<Throwable, UserCredentials> = Either.catch {
        storage.write(UserCredentialsObj(credentials.accessToken.value, credentials.refreshToken.value))
        credentials
    }

    /**
     * With the default EncryptedTokenStore, writing null removes the stored entry, so a later load
     * finds nothing stored.
     */
    override suspend fun deleteTokens(): Either<Throwable, Unit> = Either.catch { storage.write(null) }

    override suspend fun loadTokens(): Either<Throwable, UserCredentials> = Either.catch {
        val stored = storage.read()
        UserCredentials(stored?.accessToken.asResult, stored?.refreshToken.asResult)
    }
}
