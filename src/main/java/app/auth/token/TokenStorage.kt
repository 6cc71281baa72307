package app.auth.token

import com.obromex.guardians.security.credentials.UserCredentialsObj

/**
 * The stored form of the tokens; null when nothing is stored.
 */
interface TokenStorage {
    fun read(): UserCredentialsObj?

    fun write(credentials: UserCredentialsObj?)
}
