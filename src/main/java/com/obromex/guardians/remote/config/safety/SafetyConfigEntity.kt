/*
 * Kotlinx-serialization model of a safety config JSON object, mapping its snake_case keys to seven
 * Long timing values for active, passive and periodic location sharing.
 */
package com.obromex.guardians.remote.config.safety

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the seven keys is missing.
 */
@Serializable
data class SafetyConfigEntity(
    @SerialName("timed_active_sharing_duration")
    val timeActiveSharingDuration: Long,
    @SerialName("active_sharing_interval")
    val activeSharingInterval: Long,
    @SerialName("active_sharing_fastest_interval")
    val activeSharingFastestInterval: Long,
    @SerialName("passive_sharing_location_updates_interval")
    val passiveLocationUpdatesInterval: Long,
    @SerialName("passive_sharing_location_updates_fastest_interval")
    val passiveLocationUpdatesFastestInterval: Long,
    @SerialName("periodic_location_updates_interval")
    val periodicLocationUpdatesWorkerInterval: Long,
    @SerialName("periodic_location_updates_alarm_interval")
    val periodicLocationUpdatesAlarmInterval: Long
)
