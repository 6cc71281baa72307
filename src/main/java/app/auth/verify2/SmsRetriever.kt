/*
 * Pulls codes from incoming SMS and reports them, or a dismissal, to a registered callback.
 */
package app.auth.verify2

import core.result.Result
import usecase.error.UseCaseError

interface SmsRetriever {
    fun dismiss()
    fun receiveSms(message: String)
    suspend fun registerListener(callback: SmsRetrieverCallback): Result<UseCaseError, Unit>
    suspend fun clearListener(): Result<UseCaseError, Unit>
}
