package analytics.profile

import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.map2.BitmapUtils

/**
 * Equality and copies use only source and isPhotoAdded.
 */
data class ProfileEditedEvent(val source: Screen, val isPhotoAdded: Boolean) : Loggable {
    override val event: AnalyticsEvent
        get() = BitmapUtils.toAnalyticsEvent(this)
    override val name: String = "Profile_Edited"
    /**
     * Rebuilt on every read. These keys are the logged parameter names, so renaming one changes
     * the reported data.
     */
    override val params: Map<String, Any>
        get() = mapOf(
                "source" to source.route,
                "photo_added" to isPhotoAdded
        )
    override val destinations: List<AnalyticsDestination>
        get() = BitmapUtils.destinationList()

    override fun toString(): String = "ProfileEdited(source=$source, isPhotoAdded=$isPhotoAdded)"
}
