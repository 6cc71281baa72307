/*
 * Implements ProfileTracker by wrapping each report in its matching event and calling log on it
 * with the analytics target held by this tracker.
 */
package analytics.profile

import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.analytics.log

class AnalyticsProfileTracker(val analytics: AnalyticsTarget) : ProfileTracker {

    override fun reportProfileLoadFailed(message: String, source: Screen) {
        UserProfileLoadFailedEvent(message, source).log(analytics)
    }

    override fun reportProfileEdited(source: Screen, isPhotoAdded: Boolean) {
        ProfileEditedEvent(source, isPhotoAdded).log(analytics)
    }

}
