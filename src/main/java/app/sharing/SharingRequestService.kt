/*
 * Declares two suspend ways to send a sharing request; one of them takes a string value.
 */
package app.sharing

import core.result.Result
import usecase.error.UseCaseError

interface SharingRequestService {
    suspend fun sendRequest(): Result<UseCaseError, Unit>

    suspend fun sendRequest(value: String): Result<UseCaseError, Unit>
}
