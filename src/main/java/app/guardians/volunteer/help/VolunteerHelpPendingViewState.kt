/*
 * State for the pending-help sheet. The guardian is an Option, the texts are Either<Unit, String>,
 * all start empty, and isLoading starts false.
 */
package app.guardians.volunteer.help

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as left
import app.guardians.mapping.GuardianUiModel

data class VolunteerHelpPendingViewState(
    val guardian: Option<GuardianUiModel> = None,
    val lastSeenText: Either<Unit, String> = left(),
    val genderBirthYearText: Either<Unit, String> = left(),
    val isLoading: Boolean = false
) : ViewState
