/*
 * Event for a sign-in attempt. It records the method, whether the verification app is installed,
 * the formatted identity and a unique id.
 */
package app.analytics.auth

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class LoginAttempted(
    val method: LoginMethod,
    val isTCAppInstalled: Boolean,
    val identity: String,
    val uniqueId: String
) : Loggable {

    private val eventName = "Login_Attempted"
    override val name: String
        get() = eventName
    /**
     * Unlike the migration and refresh events, this event names no FirebaseDestination; the list
     * is empty.
     */
    override val destinations: List<AnalyticsDestination>
        get() = listOf()

    /**
     * The method is sent by its string name, so MobileNumber gives "mobile_no". An identity that
     * failed formatting arrives here as "".
     */
    override val params: Map<String, Any>
        get() = mapOf(
            "method" to method.name,
            "tc_app_available" to isTCAppInstalled,
            "identity" to identity,
            "unique_id" to uniqueId
        )
}
