/*
 * Event for a failed login. It carries the login and verification methods, a numeric error type
 * and the error message.
 */
package app.analytics.auth

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class LoginFailed(
    val loginMethod: LoginMethod,
    val verificationMethod: VerificationMethod,
    val errorType: Int,
    val errorMessage: String,
) : Loggable {

    private val eventName = "Login_Failed"
    override val name: String
        get() = eventName
    override val destinations: List<AnalyticsDestination>
        get() = listOf()

    /**
     * The login method is sent by name and the verification method by key, making four params;
     * errorType stays a raw Int.
     */
    override val params: Map<String, Any>
        get() = mapOf(
            "login_method" to loginMethod.name,
            "verification_method" to verificationMethod.key,
            "error_type" to errorType,
            "error_message" to errorMessage
        )
}
