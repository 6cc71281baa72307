package app.auth.verify2

import app.auth.verify.model.VerifiedInfo
import app.verify.repository.VerifiedInfoRepository
import core.result.Result
import arrow.core.nonFatalOrThrow as rethrowIfFatal

class SaveVerifiedInfoImpl(private val verifiedInfoDataSource: VerifiedInfoRepository) : SaveVerifiedInfo {
    override suspend fun execute(params: VerifiedInfo)
            : Result<SaveVerifiedInfoError, VerifiedInfo> = try {
        verifiedInfoDataSource.saveVerifiedInfo(params)
        // Returns the input unchanged so callers can keep using what was saved.
        Result.Success(params)
    } catch (e: Throwable) {
        e.rethrowIfFatal()
        // Every non-fatal failure becomes Unknown, and the cause is dropped.
        Result.Failure(SaveVerifiedInfoError.Unknown)
    }
}
