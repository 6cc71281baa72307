package app.guardians.credentials

import arrow.core.Either

/**
 * Each call reports its outcome in the returned value, with the Throwable as the first type
 * argument and the result as the second.
 */
interface Credentials {

    /**
     * Updates stored credentials.
     *
     * @param param Data class containing credentials to update.
     * @return success with updated credentials, failure with error.
     */
    suspend fun setCredentials(param: UserCredentials): Either<Throwable, UserCredentials>

    /**
     * Clears all stored credentials.
     *
     * @return success or error.
     */
    suspend fun clearCredentials(): Either<Throwable, Unit>

    /**
     * Retrieves stored credentials.
     *
     * @return success with credentials, failure with error.
     */
    suspend fun getCredentials(): Either<Throwable, UserCredentials>
}
