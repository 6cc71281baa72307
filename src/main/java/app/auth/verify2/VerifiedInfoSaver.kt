package app.auth.verify2

import app.auth.verify.model.VerifiedInfo
import app.verify.repository.VerifiedInfoRepository
import arrow.core.Option
import usecase.error.SuspendAction

/**
 * Reads the verified info the sign-in kept in the repository.
 */
class VerifiedInfoSaver(private val verifiedInfoDataSource: VerifiedInfoRepository) : SuspendAction<Unit, VerifiedInfo> {
    /** The verified info kept since the sign-in, if any. */
    override suspend fun perform(input: Unit): Option<VerifiedInfo> = verifiedInfoDataSource.getVerifiedInfo()
}
