/*
 * Builds the "last seen" line for a pending volunteer and writes it into
 * VolunteerHelpPendingViewState. The guardian's user id and the location go into
 * calculateDistance. The resulting meters are formatted as plain meters or through distanceText
 * above 1000, and the user id's time becomes a lowercased period string. The two are joined as
 * "lastSeen | distance", and the distance part is dropped when it is absent.
 */
package app.guardians.volunteer.help

import app.guardians.mapping.GuardianEntity
import app.guardians.mapping.getPeriodDisplayString
import app.guardians.mapping.toLowerCaseWithLocale
import app.location.model.LocationError
import app.location.UserLocation
import app.guardians.map2.tryEither as catching
import app.maybe.toMaybe as flattenResult
import arrow.core.Either.Right as success
import app.maybe.toMaybe as toResult
import arrow.core.Either
import arrow.core.Option
import arrow.core.flatMap
import com.bradanix.list.R

internal suspend fun VolunteerHelpPendingViewModel.calculateVolunteerDistance(
    guardian: Option<GuardianEntity>,
    location: Either<LocationError, UserLocation>
) {
    val userId = guardian.toResult().flatMap { it.userId() }
    val distance = calculateDistance(Pair(userId, location)).flattenResult().flatMap { distanceResult ->
        when {
            // Example: 1500 m takes the distanceText path, where catching turns a thrown
            // formatting error into a failure; exactly 1000 m stays in meters.
            distanceResult.meters > 1000 -> {
                catching {
                    distanceText(distanceResult.meters)
                }
            }
            else -> success(
                stringProvider.getString(
                    R.string.meters_away,
                    distanceResult.meters
                )
            )
        }.map {
            // The formatted text is stored back on the result so the later fold can read it
            // through distanceText.
            distanceResult.copy(distanceText = success(it))
        }
    }
    // If the userId or its period string is missing, date stays on the failure side whatever the
    // distance is.
    val date = userId.map {
        it.time
    }.flatMap { t ->
        t.getPeriodDisplayString(dateTimeDisplayFormatter)
            .map { it.toLowerCaseWithLocale() }
            .map { strInput ->
                stringProvider.getString(R.string.updated_date, strInput).toString()
            }.toResult()
    }.flatMap { lastSeen ->
        // Without a distance text only the last seen part is shown
        success(
            distance.flatMap { it.distanceText }
                .fold({ lastSeen }, { distanceText -> "$lastSeen | $distanceText" })
        )
    }
    // Only lastSeenText is replaced; copy keeps the rest of the current state.
    stateHolder.update<VolunteerHelpPendingViewState> {
        copy(
            lastSeenText = date
        )
    }
}
