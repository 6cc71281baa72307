package app.profile.create

import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.guardians.mapping.logError

/**
 * Runs on IO without being awaited; success is ignored and only failures are handled.
 */
fun CreateProfileViewModel.start() {
	scope.launch(Dispatchers.IO) {
		val invitationsResult = fetchPendingInvitations.execute(Unit)
		when (invitationsResult) {
			is Result.Success -> Unit
			is Result.Failure -> {
				handleError(invitationsResult.error)
				logError("CreateProfileViewModel", "Error fetching invitations ${invitationsResult.error}")
			}
		}
	}
}
