package app.invitation.events

import app.analytics.Loggable

data class InvalidNumbers(val numbers: String) : Loggable {
    override val name = "Invalid_Numbers_Found"
    override val params: Map<String, Any>
        get() = mapOf("numbers_list" to numbers)
}
