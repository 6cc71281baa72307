/*
 * Event for a failed token refresh, sent to the Firebase destination with the error message and
 * the status code.
 */
package app.analytics.auth

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

data class RefreshTokenFailed(
    val message: String,
    val statusCode: Int
) : Loggable {

    private val eventName = "Refresh_Token_Failed"
    override val name: String
        get() = eventName
    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)

    /**
     * statusCode is sent as the Int it was given, so a zero or negative code passes through
     * unchanged.
     */
    override val params: Map<String, Any>
        get() = mapOf("error_message" to message, "status_code" to statusCode)
}
