/*
 * Asks for volunteer enrollment to be changed to the given value and reacts to the outcome. On
 * success it logs and pushes the new volunteer flag to analytics. On failure it logs and
 * re-renders the view model with the opposite value, which puts the screen back to its state
 * before the request.
 */
package app.guardians.volunteers.ui

import app.guardians.mapping.logLocation
import app.model.user.UserInfo
import app.volunteer.community.VolunteerCommunityViewState
import core.result.Result
import core.result.toResult
import arrow.core.Option
import b.b.a.a.viewmodel.stateFlowFor

class ModifyEnrollmentCoroutine constructor(
    private val viewModel: VolunteerCommunityViewModel,
    private val enrolled: Boolean,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.toggleVolunteerEnrollment.execute(enrolled).toResult()) {
            is Result.Success -> {
                logLocation("VolunteerCommunityViewModel", "Volunteer enrollment changed to $enrolled")
                viewModel.analytics.pushUserInfo(UserInfo(isVolunteer = Option.fromNullable(enrolled)))
            }
            is Result.Failure -> {
                logLocation("VolunteerCommunityViewModel", "Error while changing volunteer enrollment")
                viewModel.stateHolder.stateFlowFor<VolunteerCommunityViewState>().value.let {
                    // The pending flag keeps its current value, and a null is read as false.
                    viewModel.renderState(!enrolled, it.isVolunteerRequestPending ?: false)
                }
            }
        }
    }
}
