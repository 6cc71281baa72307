/*
 * Event for one step in a login flow, pairing the sign-in method with the LoginAction reached.
 */
package app.analytics.auth

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class LoginProgress(
    val method: LoginMethod,
    val loginProgress: LoginAction
) : Loggable {
    private val eventName = "Login_Progress"
    override val name: String
        get() = eventName
    override val destinations: List<AnalyticsDestination>
        get() = listOf()

    /**
     * Both values are sent as strings; for example, Truecaller with OtpReceived gives method
     * "truecaller" and action "otp_received".
     */
    override val params: Map<String, Any>
        get() = mapOf("method" to method.name, "action" to loginProgress.name)
}
