package app.invitation.events

import app.analytics.Loggable

data class UserFixedNumber(val success: Boolean) : Loggable {
    override val name: String
        get() = "User_Fixed_Number"
    override val params: Map<String, Any>
        get() = mapOf("success" to success)
}
