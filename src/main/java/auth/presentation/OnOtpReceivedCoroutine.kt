package auth.presentation

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

internal suspend fun AuthViewModel.onOtpReceived(otp: Option<String>) {
    // An absent OTP does nothing, and .exhaustive forces both Option cases to be handled.
    when (otp) {
        is None -> {}
        is Some -> {
            userVerification.verifyOtp2(otp.value)
        }
    }.exhaustive
}
