/*
 * OTP screen state: send status, countdown text, resend permission, error and the typed code.
 */
package auth.presentation

import b.b.a.a.viewmodel.ViewState

data class OtpViewState(
    val isSent: Boolean = false,
    val timer: String? = null,
    val canResend: Boolean = false,
    val error: Throwable? = null,
    val enteredOtp: String = "",
) : ViewState
