package analytics.profile

import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.analytics.logEvent

/**
 * Each report builds a new event and logs it to analytics straight away.
 */
class AnalyticsProfileTracker(val analytics: AnalyticsTarget) : ProfileTracker {

    override fun reportProfileLoadFailed(message: String, source: Screen) {
        UserProfileLoadFailedEvent(message, source).logEvent(analytics)
    }

    override fun reportProfileEdited(source: Screen, isPhotoAdded: Boolean) {
        ProfileEditedEvent(source, isPhotoAdded).logEvent(analytics)
    }

}
