/*
 * Saves the given info through the repository and returns it unchanged as Right; any non-fatal
 * exception from the repository becomes Left(Unknown).
 */
package app.auth.verify2

import app.auth.verify.model.VerifiedInfo
import app.verify.repository.VerifiedInfoRepository
import arrow.core.Either
import arrow.core.nonFatalOrThrow as rethrowIfFatal

class SaveVerifiedInfoImpl(private val verifiedInfoDataSource: VerifiedInfoRepository) : SaveVerifiedInfo {
    override suspend fun execute(params: VerifiedInfo)
            : Either<SaveVerifiedInfoError, VerifiedInfo> = try {
        verifiedInfoDataSource.saveVerifiedInfo(params)
        Either.Right(params)
    } catch (e: Throwable) {
        // Fatal throwables are rethrown here rather than turned into Left.
        e.rethrowIfFatal()
        Either.Left(SaveVerifiedInfoError.Unknown)
    }
}
