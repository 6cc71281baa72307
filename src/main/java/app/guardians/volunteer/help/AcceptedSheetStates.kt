package app.guardians.volunteer.help

import b.b.a.a.viewmodel.ViewState

/*
 * Written: the help-accepted sheet's states that its actions name and the first commit lacks.
 */

/** The sheet's state under the name its follow and refresh actions use. */
typealias VolunteerHelpAcceptedViewState = VolunteerHelpAcceptedSheetViewState

/** isLoading is true while the volunteer's location is being refreshed. */
data class RefreshLocationState(val isLoading: Boolean = false) : ViewState

/** isLoading is true from the confirmed remove until the backend has answered. */
data class RemoveVolunteerState(val isLoading: Boolean = false) : ViewState
