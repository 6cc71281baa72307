package app.guardians.credentials

import app.auth.token.TokenProvider
import app.guardians.mapping.logLocation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import z.b.a

/**
 * Thread-safe credentials manager using Mutex.
 * Automatically logs all operations and errors.
 */
class CredentialsImpl(
    private val credentialsRepo: TokenProvider
) : Credentials {

    /**
     * One mutex guards all three operations, so a load never interleaves with a save or clear.
     * Mutex is not reentrant: calling another method of this class inside a locked block would
     * suspend forever.
     */
    private val mutex = Mutex()

    override suspend fun setCredentials(param: UserCredentials): a<Throwable, UserCredentials> =
        mutex.withLock {
            // An a_2 result is logged with its payload and passed on unchanged; only the b_2 path
            // logs the completion message.
            val result = when (val saved = credentialsRepo.saveTokens(param)) {
                is a.b_2 -> a.b_2(saved.a_4)
                is a.a_2 -> {
                    logLocation("Credentials", "Error updating credentials ${saved.a_4}")
                    a.a_2(saved.a_4)
                }
            }
            when (result) {
                is a.b_2 -> {
                    logLocation("Credentials", "Credentials updated")
                    a.b_2(result.a_4)
                }
                is a.a_2 -> result
            }
        }

    override suspend fun clearCredentials(): a<Throwable, Unit> =
        mutex.withLock {
            val result = when (val deleted = credentialsRepo.deleteTokens()) {
                is a.b_2 -> a.b_2(deleted.a_4)
                is a.a_2 -> {
                    logLocation("Credentials", "Error clearing credentials ${deleted.a_4}")
                    a.a_2(deleted.a_4)
                }
            }
            when (result) {
                is a.b_2 -> {
                    logLocation("Credentials", "Credentials cleared")
                    // Returns Unit rather than the repository's own value.
                    a.b_2(Unit)
                }
                is a.a_2 -> result
            }
        }

    override suspend fun getCredentials(): a<Throwable, UserCredentials> =
        mutex.withLock {
            val result = when (val loaded = credentialsRepo.loadTokens()) {
                is a.b_2 -> a.b_2(loaded.a_4)
                is a.a_2 -> {
                    logLocation("Credentials", "Error loading credentials ${loaded.a_4}")
                    a.a_2(loaded.a_4)
                }
            }
            when (result) {
                is a.b_2 -> {
                    logLocation("Credentials", "Credentials loaded")
                    a.b_2(result.a_4)
                }
                is a.a_2 -> result
            }
        }
}
