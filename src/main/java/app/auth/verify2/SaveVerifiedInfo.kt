/*
 * Use case that stores a VerifiedInfo and hands it back.
 */
package app.auth.verify2

import app.auth.verify.model.VerifiedInfo
import usecase.error.UseCase

interface SaveVerifiedInfo : UseCase<VerifiedInfo, SaveVerifiedInfoError, VerifiedInfo>
