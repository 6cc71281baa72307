package app.auth.verify2

import app.auth.verify.model.VerifiedInfo
import app.verify.repository.VerifiedInfoRepository
import usecase.error.SuspendAction

/**
 * Holds the repository but declares no members of its own.
 */
class VerifiedInfoSaver(private val verifiedInfoDataSource: VerifiedInfoRepository) : SuspendAction<Unit, VerifiedInfo>
