/*
 * Routes every credential save, clear and load to the TokenProvider under one shared Mutex and
 * logs each outcome. Each method takes the lock for its whole body, maps the provider's Either
 * while logging any error, then logs success and returns the result.
 */
package app.guardians.credentials

import app.auth.token.TokenProvider
import app.guardians.mapping.logLocation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import arrow.core.Either

/**
 * Thread-safe credentials manager using Mutex.
 * Automatically logs all operations and errors.
 */
class CredentialsImpl(
    private val credentialsRepo: TokenProvider
) : Credentials {

    /**
     * Shared by all three methods, so at most one provider call runs at a time per instance;
     * waiting callers suspend instead of blocking a thread.
     */
    private val mutex = Mutex()

    override suspend fun setCredentials(param: UserCredentials): Either<Throwable, UserCredentials> =
        mutex.withLock {
            // First step: a Right passes its value through, and a Left is logged with its
            // Throwable text and rebuilt around the same Throwable.
            val result = when (val saved = credentialsRepo.saveTokens(param)) {
                is Either.Right -> Either.Right(saved.value)
                is Either.Left -> {
                    logLocation("Credentials", "Error updating credentials ${saved.value}")
                    Either.Left(saved.value)
                }
            }
            // Second step: runs only after the first, so a failed save logs just the error line
            // and never the success line.
            when (result) {
                is Either.Right -> {
                    logLocation("Credentials", "Credentials updated")
                    Either.Right(result.value)
                }
                is Either.Left -> result
            }
        }

    override suspend fun clearCredentials(): Either<Throwable, Unit> =
        mutex.withLock {
            // Same two steps as setCredentials, applied to deleting the tokens.
            val result = when (val deleted = credentialsRepo.deleteTokens()) {
                is Either.Right -> Either.Right(deleted.value)
                is Either.Left -> {
                    logLocation("Credentials", "Error clearing credentials ${deleted.value}")
                    Either.Left(deleted.value)
                }
            }
            when (result) {
                is Either.Right -> {
                    logLocation("Credentials", "Credentials cleared")
                    // Success always yields Unit here, whatever value the provider returned.
                    Either.Right(Unit)
                }
                is Either.Left -> result
            }
        }

    override suspend fun getCredentials(): Either<Throwable, UserCredentials> =
        mutex.withLock {
            // Same two steps again, applied to loading, so readers never see a save or clear half
            // done through this instance.
            val result = when (val loaded = credentialsRepo.loadTokens()) {
                is Either.Right -> Either.Right(loaded.value)
                is Either.Left -> {
                    logLocation("Credentials", "Error loading credentials ${loaded.value}")
                    Either.Left(loaded.value)
                }
            }
            when (result) {
                is Either.Right -> {
                    logLocation("Credentials", "Credentials loaded")
                    Either.Right(result.value)
                }
                is Either.Left -> result
            }
        }
}
