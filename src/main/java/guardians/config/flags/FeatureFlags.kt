/*
 * Names the saved-places alert flag key and its default, false.
 */
package guardians.config.flags

object FeatureFlags {

    const val ADD_SAVED_PLACES_ALERT_ENABLED = "add_saved_places_alert_enabled"

    val defaults = mapOf(
        ADD_SAVED_PLACES_ALERT_ENABLED to false
    )
}
