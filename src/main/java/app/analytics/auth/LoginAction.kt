/*
 * Closed set of login progress steps for OTP and drop call, each holding the string sent as the
 * action param of LoginProgress.
 */
package app.analytics.auth

sealed class LoginAction(val name: String) {
    object OtpInitiated: LoginAction("otp_initiated")
    object OtpReceived: LoginAction("otp_received")

    object DropCallInitiated: LoginAction("drop_call_initiated")
    object DropCallReceived: LoginAction("drop_call_received")
}
