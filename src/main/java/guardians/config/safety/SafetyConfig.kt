/*
 * Holds the safety location-sharing settings under the key "safety_config" in two forms: a typed
 * SafetyConfigEntity built in code, and a JSON string kept as the default in the keyed map.
 */
package guardians.config.safety

import com.obromex.guardians.remote.config.safety.SafetyConfigEntity

object SafetyConfig {
    const val CONFIG: String = "safety_config"

    /**
     * Typed values read directly from code; the JSON default below is a separate copy, so editing
     * one does not change the other.
     */
    val config: SafetyConfigEntity = SafetyConfigEntity(
        timeActiveSharingDuration = 300_000L,
        activeSharingInterval = 5_000L,
        activeSharingFastestInterval = 2_000L,
        passiveLocationUpdatesInterval = 1_800_000L,
        passiveLocationUpdatesFastestInterval = 60_000L,
        periodicLocationUpdatesWorkerInterval = 900_000L,
        periodicLocationUpdatesAlarmInterval = 180_000L,
    )

    /**
     * The JSON is a raw string, so the compiler does not check its keys or numbers against
     * SafetyConfigEntity.
     */
    val defaults: HashMap<String, Any> = hashMapOf(
        CONFIG to """
        {
          "timed_active_sharing_duration": 300000,
          "active_sharing_interval": 5000,
          "active_sharing_fastest_interval": 2000,
          "passive_sharing_location_updates_interval": 180000,
          "passive_sharing_location_updates_fastest_interval": 60000,
          "periodic_location_updates_interval": 900000,
          "periodic_location_updates_alarm_interval": 180000
        }
    """
    )
}
