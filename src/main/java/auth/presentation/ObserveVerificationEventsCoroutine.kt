/*
 * Turns each VerificationState event into the AuthViewModel's response: view effects, navigation,
 * analytics logging, or a call to its success or failure handler. pendingPlaceState is shared
 * across events. Timeout, Dismissed, MissedCallInitiated and the already-verified successes set
 * it, and both error branches read it, so a failure is logged against the method recorded last.
 * Idle does nothing.
 */
package auth.presentation

import androidx.core.os.bundleOf
import app.analytics.auth.LoginAction
import app.analytics.auth.LoginMethod
import app.analytics.auth.VerificationMethod
import app.auth.verify.VerificationState
import app.auth.verify.model.VerificationType
import app.auth.verify.model.VerifiedInfo
import app.guardians.mapping.logLocation
import com.bradanix.auth.R
import arrow.core.None
import arrow.core.Some
import kotlinx.coroutines.flow.update

internal suspend fun AuthViewModel.observeVerificationEvents(event: VerificationState) {
    logLocation("AuthViewModel", "On verification event $event")

    when (event) {
        is VerificationState.Idle -> {}
        is VerificationState.Started -> {
            notifyViewEvent(AuthEffect.Idle)
        }
        is VerificationState.FirebaseAuthSuccess -> {
            // Wraps the Firebase token with the Firebase verification type so it follows the same
            // success path as a full profile.
            onUserVerificationSuccess(VerifiedInfo(token = Some(event.token), verificationType = Some(VerificationType.FIREBASE_PHONE_AUTH_USER_VERIFICATION)))
        }
        is VerificationState.FirebaseAuthFailed -> {
            // A missing message becomes an empty string, the same as the generic Error branch.
            onUserVerificationFailed(event.message.orNull() ?: "")
        }
        is VerificationState.OTPReceived -> {
            authAnalytics.logLoginProgress(LoginMethod.MobileNumber, LoginAction.OtpReceived)
            // Hides the banner before the OTP is sent to the view for prefilling.
            bannerVisible = Some(false)
            notifyViewEvent(AuthEffect.PreFillOtp(event.otp))
        }
        is VerificationState.Timeout -> {
            authAnalytics.logLoginProgress(LoginMethod.MobileNumber, LoginAction.OtpInitiated)
            // Clears the verification view state before moving to the SMS OTP screen. Dismissed
            // does the same and differs only in the method it records.
            stateHolder.stateFlowFor<VerificationViewState>().update {
                it.reset()
            }
            // Recorded so that a later VerificationError or MissedCallTimeoutError is logged
            // against the OTP method.
            pendingPlaceState = Some(VerificationMethod.Otp)
            navigate(
                R.id.action_auth_to_sms_otp_screen
            )
        }
        is VerificationState.Dismissed -> {
            stateHolder.stateFlowFor<VerificationViewState>().update {
                it.reset()
            }
            pendingPlaceState = Some(VerificationMethod.Firebase)
            navigate(
                R.id.action_auth_to_sms_otp_screen
            )
        }
        is VerificationState.MissedCallInitiated -> {
            authAnalytics.logLoginProgress(LoginMethod.MobileNumber, LoginAction.DropCallInitiated)
            pendingPlaceState = Some(VerificationMethod.CallDrop)

            val missedCallTtl = event.ttl
            logLocation("AuthViewModel", "Missed call initiated for ttl: $missedCallTtl")

            // The ttl is passed under the auth_timer_ttl key. An absent ttl is sent as an empty
            // string, and a present one as its value.
            navigate(
                R.id.action_auth_screen_to_auth_screen_drop_in_call,
                Some(bundleOf("auth_timer_ttl" to when (missedCallTtl) {
                    is None -> {
                        ""
                    }
                    is Some -> {
                        missedCallTtl.value
                    }
                }))
            )
        }
        is VerificationState.Cancelled -> {
            authAnalytics.logLoginProgress(LoginMethod.MobileNumber, LoginAction.DropCallReceived)
            // Missed-call verification runs on a separate coroutine, so this handler returns
            // without waiting for it.
            launchIo { onMissedCallReceived() }
        }
        is VerificationState.VerificationError -> {
            // Option.map logs only when a method was recorded. With None, no failure is logged,
            // but the Idle effect is still sent.
            pendingPlaceState.map {
                authAnalytics.logLoginFailed(LoginMethod.MobileNumber, it, event.type, event.error)
            }

            logLocation("AuthViewModel", "User verification failed ${event.error}")
            notifyViewEvent(AuthEffect.Idle)
        }
        is VerificationState.MissedCallTimeoutError -> {
            pendingPlaceState.map {
                authAnalytics.logLoginFailed(LoginMethod.MobileNumber, it, event.type, event.error)
            }

            notifyViewEvent(AuthEffect.Idle)
        }
        is VerificationState.Success -> {
            onUserVerificationSuccess(event.profile)
        }
        is VerificationState.SuccessAlreadyVerified -> {
            // Set before the success call, so the already-verified method is already in place when
            // that call runs.
            pendingPlaceState = Some(VerificationMethod.AlreadyVerified)

            onUserVerificationSuccess(event.profile)
        }
        is VerificationState.SuccessWithoutProfile -> {
            // Without a profile, only the token is passed, tagged as a non-TC verification.
            onUserVerificationSuccess(VerifiedInfo(token = Some(event.token), verificationType = Some(VerificationType.NON_TC_USER_VERIFICATION)))
        }
        is VerificationState.SuccessAlreadyVerifiedWithoutProfile -> {
            pendingPlaceState = Some(VerificationMethod.AlreadyVerified)
            onUserVerificationSuccess(VerifiedInfo(token = Some(event.token), verificationType = Some(VerificationType.NON_TC_USER_VERIFICATION)))
        }
        is VerificationState.Error -> {
            onUserVerificationFailed("")
        }
    }
}
