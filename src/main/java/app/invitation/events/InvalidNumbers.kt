package app.invitation.events

import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.Loggable
import app.guardians.map2.BitmapUtils

data class InvalidNumbers(val numbers: String) : Loggable {
    override val event: AnalyticsEvent
        get() = BitmapUtils.toEvent(this)
    override val destinations: List<AnalyticsDestination>
        get() = BitmapUtils.defaultDestinations()
    override val name = "Invalid_Numbers_Found"
    override val params: Map<String, Any>
        get() = mapOf("numbers_list" to numbers)
}
