/*
 * Fetches guardians and, on success, logs the result and stores its string form as the volunteer
 * count in the volunteers view state; on failure it only logs.
 */
package app.home.viewmodel

import app.maybe.toMaybe as toResult
import app.effect.VolunteersViewState
import app.guardians.mapping.logLocation

private suspend fun HomeViewModel.refreshVolunteersCount() {
    guardianRepository.fetchGuardians()
        .map {
            logLocation("HomeViewModel", "Volunteer count fetched $it")
            volunteerStatesHolder.get<VolunteersViewState> {
                copy(
                    volunteersCount = it.toString().toResult()
                )
            }
        }.mapFailure {
            // On failure the view state is left as it was, so the previous count stays shown.
            logLocation("HomeViewModel", "Volunteer count pre condition check failed")
        }
}
