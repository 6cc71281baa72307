/*
 * Describes a profile edit for analytics: a fixed event name, with params keyed "source" (the
 * screen's route) and "photo_added" (the flag).
 */
package analytics.profile

import app.analytics.Loggable
import app.analytics.Screen

data class ProfileEditedEvent(val source: Screen, val isPhotoAdded: Boolean) : Loggable {
    override val name: String = "Profile_Edited"
    override val params: Map<String, Any>
        get() = mapOf(
                "source" to source.route,
                "photo_added" to isPhotoAdded
        )

    override fun toString(): String = "ProfileEdited(source=$source, isPhotoAdded=$isPhotoAdded)"
}
