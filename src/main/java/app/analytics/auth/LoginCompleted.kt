/*
 * Event for a finished login, holding the verification method and whether the login was
 * auto-detected.
 */
package app.analytics.auth

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class LoginCompleted(val method: VerificationMethod, val autoDetected: Boolean) : Loggable {

    private val eventName = "Login_Completed"
    override val name: String
        get() = eventName
    override val destinations: List<AnalyticsDestination>
        get() = listOf()

    /**
     * The method goes out as its key property rather than the object itself, next to the boolean
     * auto_detected flag.
     */
    override val params: Map<String, Any>
        get() = mapOf("method" to method.key, "auto_detected" to autoDetected)
}
