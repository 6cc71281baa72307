/*
 * Screen state: a loading flag, a nullable item list and a nullable pending-request flag, each
 * with a default.
 */
package app.volunteer.community

import b.b.a.a.viewmodel.ViewState

internal data class VolunteerCommunityViewState(
   val isLoading: Boolean = false,
   val communityItems: List<CommunityItem>? = null,
   val isVolunteerRequestPending: Boolean? = null
) : ViewState
