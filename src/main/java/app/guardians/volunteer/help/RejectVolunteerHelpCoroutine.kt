/*
 * Runs the reject step after the user has confirmed. Using the guardian id from the view state, it
 * executes rejectVolunteerHelp. On success it logs analytics, clears loading, refetches guardians
 * and dismisses the sheet.
 */
package app.guardians.volunteer.help

import app.analytics.volunteer.VolunteerAction
import core.result.Result
import app.guardians.mapping.logError
import app.presentation.core.event.ViewEvents
import core.result.toResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
internal suspend fun VolunteerHelpPendingViewModel.confirmRejectVolunteerHelp() {
    // Each of the three exits below, success and both failures, calls setLoading(false).
    setLoading(true)
    when (val result = getUserId()) {
        is Result.Success -> {
            when (val rejectResult = rejectVolunteerHelp.execute(result.value).toResult()) {
                is Result.Success -> {
                    volunteerAnalytics.logVolunteerActivity(VolunteerAction.HelpRejected)
                    setLoading(false)
                    refreshGuardians()
                    notifyViewEvent(ViewEvents.Dismiss)
                }
                is Result.Failure -> {
                    // Failures are only logged; handleError is not called and no Dismiss is sent,
                    // so the sheet stays open.
                    logError(LOG_TAG, "Error on rejecting volunteer help ", rejectResult.error)
                    setLoading(false)
                }
            }
        }
        is Result.Failure -> {
            logError(LOG_TAG, "Error on rejecting volunteer help ", result.error)
            setLoading(false)
        }
    }
}
