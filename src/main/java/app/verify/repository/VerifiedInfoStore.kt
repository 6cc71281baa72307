/*
 * Suspending contract to save, read and clear a VerifiedInfo, where reading is optional and
 * clearing can fail.
 */
package app.verify.repository

import app.auth.verify.model.VerifiedInfo
import arrow.core.Either
import arrow.core.Option
import usecase.error.UseCaseError

interface VerifiedInfoStore {
    suspend fun saveVerifiedInfo(info: VerifiedInfo)
    suspend fun getVerifiedInfo(): Option<VerifiedInfo>
    suspend fun clearVerifiedInfo(): Either<UseCaseError, Unit>
}
