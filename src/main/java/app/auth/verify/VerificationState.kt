/*
 * Models each state a verification flow can report as one sealed hierarchy, so an exhaustive when
 * over it must handle every case. Outcomes with no payload are singleton objects. Outcomes that
 * carry data are data classes holding a verified profile, a token, an SDK error, an integer type
 * with a message, or optional text.
 */
package app.auth.verify

import app.auth.verify.model.VerifiedInfo
import arrow.core.Option
import com.obromex.android.sdk.TrueError

sealed class VerificationState {
    object Idle : VerificationState()
    object Started : VerificationState()
    object Cancelled : VerificationState()
    object Timeout : VerificationState()
    object Dismissed : VerificationState()
    data class Success(val profile: VerifiedInfo) : VerificationState()
    data class SuccessAlreadyVerified(val profile: VerifiedInfo) :
        VerificationState()
    /**
     * These token-only variants mirror Success and SuccessAlreadyVerified for results that arrive
     * without a VerifiedInfo.
     */
    data class SuccessWithoutProfile(val token: String) : VerificationState()

    data class SuccessAlreadyVerifiedWithoutProfile(val token: String)
        : VerificationState()
    data class Error(val error: TrueError) : VerificationState()
    data class FirebaseAuthSuccess(val token: String) : VerificationState()
    data class FirebaseAuthFailed(val message: Option<String>) : VerificationState()
    data class OTPReceived(val otp: Option<String>) : VerificationState()
    data class MissedCallInitiated(val ttl: Option<String>) : VerificationState()
    data class MissedCallTimeoutError(val type: Int, val error: String) : VerificationState()
    data class VerificationError(val type: Int, val error: String) : VerificationState()
}
