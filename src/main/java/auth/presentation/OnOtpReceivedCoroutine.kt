/*
 * Unwraps a present OTP and hands it to userVerification.verifyOTP for checking.
 */
package auth.presentation

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

internal suspend fun AuthViewModel.onOtpReceived(otp: Option<String>) {
    // An absent OTP does nothing.
    when (otp) {
        is None -> {}
        is Some -> {
            userVerification.verifyOTP(otp.value)
        }
    }
}
