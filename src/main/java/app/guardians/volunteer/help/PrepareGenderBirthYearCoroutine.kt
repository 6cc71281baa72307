/*
 * Builds the "gender - age" text from the guardian's volunteerInfo and stores it in
 * genderBirthYearText of VolunteerHelpPendingViewState. Gender and age are separate Results, so a
 * missing part is dropped rather than failing the whole text.
 */
package app.guardians.volunteer.help

import arrow.core.Option
import core.result.Result
import core.result.Result.Failure
import core.result.Result.Success
import core.result.flatMap
import core.result.orNull
import core.result.toEither
import app.guardians.mapping.GuardianUiModel
import core.result.resultOf
import core.result.toResult
import com.bradanix.list.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
internal fun VolunteerHelpPendingViewModel.prepareGenderBirthYear(guardianHelp: Option<GuardianUiModel>) {
    val loggedInVolunteer = guardianHelp.toResult()
        .flatMap { resultOf(it.volunteerInfo) }

    val gender: Result<Unit, String> = loggedInVolunteer
        .flatMap { resultOf(it.gender) }
        .flatMap {
            // An empty gender string is treated like a missing one.
            if(it.isEmpty()) Failure(Unit)
            else Success(it)
        }
        .flatMap {
            // Only the exact values "female" and "male" map to localized text; any other value,
            // such as "Female", becomes a failure and is left out.
            val genderText = when(it) {
                "female" -> stringProvider.getString(R.string.female).toString()
                "male" -> stringProvider.getString(R.string.male).toString()
                else -> null
            }
            resultOf(genderText)
        }

    // For example, gender "male" and a birth year 30 years back give the male text, " - ", and the
    // years_old text for 30. With no usable gender the age text stands alone, and with neither the
    // value is null.
    val genderLastSeen: String? = if(gender is Success) {
        val age = formatAge(loggedInVolunteer)
        if (age is Success) gender.value + " - " + age.value else gender.value
    }else {
        formatAge(loggedInVolunteer)
            .orNull()
    }

    // Copies the current state so that only genderBirthYearText changes.
    val state = statesHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value
    statesHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value =
        state.copy(
            genderBirthYearText = resultOf(genderLastSeen).toEither()
        )
}
