/*
 * Describes a failed user profile load for analytics under a fixed event name, with the error text
 * and the source screen's route as params.
 */
package analytics.profile

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.volunteers.ui.CoroutineUtils

data class UserProfileLoadFailedEvent(val message: String, val source: Screen) : Loggable {
    override val name: String = "User_Profile_Load_Failed"
    /**
     * The map is rebuilt on each read, and the message goes in unchanged under "error_message".
     */
    override val params: Map<String, Any>
        get() = mapOf(
                "error_message" to message,
                "source" to source.route
        )
    /**
     * Unlike ProfileEditedEvent, destinations are built only from FirebaseDestination.
     */
    override val destinations: List<AnalyticsDestination>
        get() = CoroutineUtils.singleItemList(FirebaseDestination)

    override fun toString(): String = "UserProfileLoadFailed(message=$message, source=$source)"
}
