/*
 * Loggable named "Start_Sharing_Tapped" that carries the total and accepted guardian counts.
 * Params has no declared type, so Kotlin infers Map<String, Int> from the two Int values.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class StartSharingTapped(
    val guardiansCount: Int,
    val acceptedGuardiansCount: Int
) : Loggable {
    override val name = "Start_Sharing_Tapped"

    override val params
        get() = mapOf(
            "guardians_count" to guardiansCount,
            "accepted_guardians_count" to acceptedGuardiansCount,
        )

    override val destinations: List<AnalyticsDestination>
        get() = listOf()
}
