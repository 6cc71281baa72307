/*
 * Turns a distance in meters into a kilometers label, followed directly by the kilometers_away
 * text.
 */
package app.volunteer.request

import com.bradanix.list.R

/** Builds the kilometers label for a distance given in meters. */
internal class FormatDistanceLambda(
    private val viewModel: PendingVolunteerRequestViewModel,
    private val distance: Float
) : () -> CharSequence {
    override fun invoke(): CharSequence {
        val distanceInKm = distance / 1000.0f
        val stringProvider = viewModel.stringProvider
        // 150000 m gives 150 km and uses the non-decimal format; 2500 m gives 2.5 km and uses the
        // decimal format.
        val kilometers = (if (distanceInKm > 100.0f) {
            stringProvider.format(R.string.kilometers_format_non_decimal, distanceInKm)
        } else {
            stringProvider.format(R.string.kilometers_format_decimal, distanceInKm)
        }).toString()
        return kilometers + stringProvider.getString(R.string.kilometers_away)
    }
}
