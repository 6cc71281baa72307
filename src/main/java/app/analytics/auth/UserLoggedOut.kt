/*
 * Analytics event for a user logout, sent with no parameters.
 */
package app.analytics.auth

import app.analytics.Loggable

object UserLoggedOut : Loggable {
    override val name: String = "User_Logged_Out"
    override val params: Map<String, Any> = mapOf()
}
