package auth.domain

import app.auth.verify.model.VerifiedInfo
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Option

/**
 * The parameters passed into [AuthenticateUserImpl].
 *
 * @property phoneNumber The phone number to be used in the call to get auth info.
 * @property verifiedInfo The raw verification info needed to authenticate.
 */
data class AuthenticateUserParams(val phoneNumber: Option<PhoneNumber>, val verifiedInfo: VerifiedInfo)
