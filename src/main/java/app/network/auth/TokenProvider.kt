/*
 * Contract for obtaining auth tokens as Results, where success carries the token string.
 */
package app.network.auth

import usecase.error.UseCaseError
import core.result.Result

/**
 * Provides auth tokens for requests.
 */
interface TokenProvider {

    /**
     * Failure holds only Unit.
     */
    suspend fun getToken(): Result<Unit, String>

    suspend fun refreshToken(url: String): Result<UseCaseError, String>

    suspend fun requestNewToken(): Result<UseCaseError, String>
}
