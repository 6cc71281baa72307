/*
 * Builds one GuardianStatus per entry of the statuses map, in the map's iteration order and keyed
 * by guardian id. Each entry's location goes through the injected mapper first.
 */
package app.motion.mapping

import app.guardians.presentation.model.PresenceInfo2
import guardian.status.GuardianStatus
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfoWithTime

class GuardiansStatusMapper(
  private val locationMapper: (LocationAndPresenceInfoWithTime) -> PresenceInfo2
) : (GuardiansStatus) -> List<GuardianStatus> {
  override operator fun invoke(
    guardiansStatus: GuardiansStatus
  ) = guardiansStatus.statusesMap.entries.map { (guardianId, status) ->
    val lastLocationStatus = LocationStatusMapper(status.locationStatus)
    val isOnline = status.online
    // The online flag, the mapped location status and the current wall-clock time overwrite
    // whatever the location mapper set. lastFetched therefore records when this mapping ran.
    val currentLoc = locationMapper(status.location).copy(
      isOnline =  isOnline, locationStatus = lastLocationStatus, lastFetched = System.currentTimeMillis()
    )
    GuardianStatus(guardianId, currentLoc)
  }
}
