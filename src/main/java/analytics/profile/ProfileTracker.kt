/*
 * Declares the two profile analytics reports that AnalyticsProfileTracker turns into events.
 */
package analytics.profile

import app.analytics.Screen

interface ProfileTracker {
    fun reportProfileEdited(source: Screen, isPhotoAdded: Boolean)
    fun reportProfileLoadFailed(message: String, source: Screen)
}
