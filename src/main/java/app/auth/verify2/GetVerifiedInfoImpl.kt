/*
 * Executing it clears the repository's verified info and returns what that clear call returns.
 */
package app.auth.verify2

import app.verify.repository.VerifiedInfoRepository

class GetVerifiedInfoImpl(private val verifiedInfoDataSource: VerifiedInfoRepository) : GetVerifiedInfo {
    override suspend fun execute(params: Unit) = verifiedInfoDataSource.clearVerifiedInfo()
}
