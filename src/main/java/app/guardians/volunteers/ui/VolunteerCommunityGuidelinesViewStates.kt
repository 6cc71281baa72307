/*
 * Guidelines screen state; guidelinesItems is null until the view model's init builds it.
 */
package app.guardians.volunteers.ui

import app.volunteer.community.GenericItemBase
import b.b.a.a.viewmodel.ViewState

internal data class VolunteerCommunityGuidelinesViewStates(
    val isLoading: Boolean = false,
    val guidelinesItems: List<GenericItemBase>? = null,
) : ViewState
