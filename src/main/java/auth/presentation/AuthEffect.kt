/*
 * View events the auth flow can emit: return to idle, prefill an OTP, or show a number for
 * confirmation.
 */
package auth.presentation

import app.presentation.core.event.ViewEvent
import arrow.core.Option

internal sealed class AuthEffect : ViewEvent {
    object Idle : AuthEffect()
    data class PreFillOtp(val otp: Option<String>) : AuthEffect()
    data class ShowNumberConfirmation(val isFirebaseFlow: Option<Boolean>, val number: Option<String>) : AuthEffect()
}
