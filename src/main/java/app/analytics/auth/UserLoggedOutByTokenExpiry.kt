/*
 * Analytics event for a logout caused by token expiry, parameterless.
 */
package app.analytics.auth

import app.analytics.Loggable

object UserLoggedOutByTokenExpiry : Loggable {
    override val name: String = "User_Logged_Out_By_Token_Expiry"
    override val params: Map<String, Any> = mapOf()
}
