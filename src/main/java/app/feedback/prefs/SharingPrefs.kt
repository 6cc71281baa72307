/*
 * Read-write flags for location sharing, the share intent and in-app review.
 */
package app.feedback.prefs

interface SharingPrefs {

    var hasGuardianSharedLocation: Boolean

    var isShareIntentShown: Boolean

    var isInAppReviewShown: Boolean
}
