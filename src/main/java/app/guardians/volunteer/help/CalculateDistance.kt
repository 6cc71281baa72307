/*
 * Turns the distance between the guardian's last location and the user's location into readable
 * text, then stores it in the sheet state. distanceCalculator receives both locations as a pair.
 * dropError turns any failure into Left(Unit), so the sheet simply has no distance.
 */
package app.guardians.volunteer.help

import app.maybe.toMaybe as dropError
import arrow.core.flatMap
import app.maybe.eitherOf as resultOf
import arrow.core.right
import app.maybe.toMaybe as toResult
import app.guardians.mapping.GuardianUiModel
import arrow.core.Either
import com.bradanix.list.R

internal suspend fun VolunteerHelpAcceptedViewModel.calculateDistanceFromUser(
        guardian: Either<Unit, GuardianUiModel>
) {
    val result = distanceCalculator.execute(
            guardian.flatMap { it.lastLocation() } to
                    locationMonitor.getStatus().toResult()
    )
            .dropError()
            .flatMap {
                // Exactly 1000 m and exactly 5 m both fall through to the plain meters text.
                when {
                    it.meters > 1000 -> resultOf {
                        // For example, 12345 m gives 12.345 and uses the decimal format, while
                        // 150000 m gives 150 and uses the non-decimal format.
                        val text = it.meters.toFloat() / 1000
                        val userReadableValue = when {
                            text > 100 -> stringProvider.format(
                                R.string.kilometers_format_non_decimal,
                                text
                            )
                            else -> stringProvider.format(
                                R.string.kilometers_format_decimal,
                                text
                            )
                        }
                        "$userReadableValue${stringProvider.getString(R.string.kilometers_away)}"
                    }
                    // Under 5 m the number is dropped and only the nearby label is shown.
                    it.meters < 5 -> stringProvider.getString(R.string.nearby).right()
                    else -> stringProvider.format(R.string.meters_away, it.meters).right()
                }.map { text -> it.copy(distanceText = text.right()) }
            }
    stateHolder.updateState<VolunteerHelpAcceptedSheetViewState> {
        copy(distance = result)
    }
}
