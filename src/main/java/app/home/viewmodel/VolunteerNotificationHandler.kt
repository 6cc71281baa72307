/*
 * Turns a volunteer notification into a one-off view effect on the home screen. The event is first
 * resolved through the view model. Only if that succeeds is the event's subtype mapped to an
 * effect that shows or removes a volunteer sheet. The effects are wrapped as successes so both
 * stages share one Result shape. The second when then either sends the effect through
 * notifyViewEvent or logs that nothing was shown.
 */
package app.home.viewmodel

import app.analytics.Screen
import core.result.success as toSuccess
import core.result.emptyResult as unitFailure
import core.result.Result
import app.effect.ViewEffect
import app.guardian.GuardianRef
import app.guardians.mapping.logLocation

class VolunteerNotificationHandler(private val viewModel: HomeViewModel, private val event: GuardianRef) {

    suspend fun handle() {
        // A failed resolution is passed through unchanged and skips the subtype mapping.
        val result = viewModel.resolveVolunteerEvent(event)
        val effectResult = when (result) {
            is Result.Success -> {
                val guardian = event.guardian
                val guardianId = event.guardianId
                // Show effects carry the guardian and a source screen, while remove effects need
                // only the guardian id. For example, a Verified event opens the pending request
                // sheet tagged with the Notification screen.
                when (event) {
                    is GuardianRef.Verified -> {
                        ViewEffect.ShowPendingVolunteerRequestSheet(guardian, Screen.Notification).toSuccess()
                    }
                    is GuardianRef.Expired -> {
                        ViewEffect.ShowAcceptedVolunteerRequestSheet(guardian, Screen.Notification).toSuccess()
                    }
                    is GuardianRef.Rejected -> {
                        ViewEffect.ShowVolunteerHelpPendingSheet(guardian, Screen.Notification).toSuccess()
                    }
                    is GuardianRef.Revoked -> {
                        // Revoked is tagged with the BottomSheet screen rather than Notification.
                        ViewEffect.ShowVolunteerHelpAcceptedSheet(guardian, Screen.BottomSheet).toSuccess()
                    }
                    is GuardianRef.Pending -> {
                        ViewEffect.RemoveVolunteerRequestAcceptedSheet(guardianId).toSuccess()
                    }
                    is GuardianRef.Invited -> {
                        ViewEffect.RemoveVolunteerHelpAcceptedSheet(guardianId).toSuccess()
                    }
                    is GuardianRef.Requested -> {
                        ViewEffect.RemovePendingVolunteerRequestSheet(guardianId).toSuccess()
                    }
                    // Any other action has no view effect
                    else -> unitFailure()
                }
            }
            is Result.Failure -> result
        }
        when (effectResult) {
            is Result.Success -> {
                // The cast is needed because effectResult's type comes from merging the effect
                // branches with the passed-through failure.
                val effect = effectResult.value as ViewEffect
                logLocation("HomeViewModel", "Volunteer notification trigger view event $effect")
                viewModel.notifyViewEvent(effect)
            }
            is Result.Failure -> {
                // Reached when resolution failed; the failure value itself is not logged.
                logLocation("HomeViewModel", "Volunteer notification view event launch didn't happen")
            }
        }
    }

}
