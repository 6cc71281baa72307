/*
 * Works out how far the guardian is from the user, turns that into display text, and stores it in
 * the view state's distance field. The guardian model and the location monitor's last status are
 * each made into results and passed together as a pair to calculateDistance. The returned distance
 * then gets a distanceText picked by range.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import com.bradanix.list.R
import app.guardians.accepted.sheet.toUserLocation as toLocation
import arrow.core.Either.Companion.catch as resultOf
import arrow.core.Option
import arrow.core.flatMap
import arrow.core.right as toSuccess
import core.result.flatMap
import core.result.toEither
import core.result.toResult
import app.guardians.map2.toOptionIfRight as toOption

suspend fun AcceptedVolunteerRequestViewModel.calculateDistanceFromUser(location: Option<GuardianUiModel>) {
    // An empty Option or a failed location conversion leaves this as a failure, which
    // calculateDistance receives as the first element of the pair.
    val myLocationResult = location.toResult().flatMap { it.toLocation() }
    val lastKnownLocation = locationMonitor.getStatus().toResult()
    val guardianLocation = calculateDistance
        .execute(Pair(myLocationResult.toEither(), lastKnownLocation.toEither()))
        .flatMap {
            val formattedDistanceText = when {
                // resultOf catches any exception thrown while formatting, so a formatting error
                // becomes a failure instead of crashing.
                it.meters > 1000 -> resultOf {
                    val km = it.meters / 1000f
                    // For example, 2500 meters gives 2.5 km with the decimal format, and 150000
                    // meters gives 150 km with the non-decimal format.
                    val formattedValue = if (km > 100) {
                        stringProvider.format(R.string.kilometers_format_non_decimal, km)
                    } else {
                        stringProvider.format(R.string.kilometers_format_decimal, km)
                    }
                    formattedValue.toString() + stringProvider.getString(R.string.kilometers_away)
                }

                // Only distances from 5 to exactly 1000 meters fall through to the meters format;
                // 1000 itself is not above 1000.
                it.meters < 5 -> stringProvider.getString(R.string.nearby).toSuccess()

                else -> stringProvider.format(R.string.meters_away, it.meters).toSuccess()
            }
            // Only distanceText changes on the distance; the text is wrapped as a success.
            formattedDistanceText.map { text -> it.copy(distanceText = text.toSuccess()) }
        }.toOption()

    // The state is replaced by a copy, so only distance changes and all other fields stay as they
    // were.
    mutableViewStateFlow.apply {
        value = value.copy(
            distance = guardianLocation
        )
    }
}
