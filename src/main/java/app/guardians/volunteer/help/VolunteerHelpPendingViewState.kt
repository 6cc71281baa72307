package app.guardians.volunteer.help

import b.b.a.a.viewmodel.ViewState
import app.functional.left
import app.guardians.mapping.GuardianUiModel

/**
 * Every field has a default, so a no-argument instance is the initial state.
 */
data class VolunteerHelpPendingViewState(
    val guardian: z.b.c<GuardianUiModel> = z.b.b_2,
    val lastSeenText: z.b.a<Unit, String> = left(),
    val genderBirthYearText: z.b.a<Unit, String> = left(),
    val isLoading: Boolean = false
) : ViewState
