/*
 * Key for the volunteer count fetch duration, which defaults to 0.
 */
package guardians.config.volunteer

object VolunteerConfig {
    const val VOLUNTEER_COUNT_FETCH_DURATION = "volunteer_count_fetch_duration"

    val defaults = hashMapOf<String, Any>(VOLUNTEER_COUNT_FETCH_DURATION to 0)
}
