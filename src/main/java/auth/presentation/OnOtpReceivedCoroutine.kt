package auth.presentation

import presentation.core.option.None
import presentation.core.option.Option
import presentation.core.option.Some

internal suspend fun AuthViewModel.onOtpReceived(otp: Option<String>) {
    // An absent OTP does nothing, and .exhaustive forces both Option cases to be handled.
    when (otp) {
        is None -> {}
        is Some -> {
            userVerification.verifyOtp2(otp.value)
        }
    }.exhaustive
}
