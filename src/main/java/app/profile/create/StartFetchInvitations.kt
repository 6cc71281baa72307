/*
 * Starts a background fetch of pending invitations in the view model's scope, ignoring success and
 * sending any failure to the error handler and the log.
 */
package app.profile.create

import androidx.lifecycle.viewModelScope
import core.result.Result
import core.result.toResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.guardians.mapping.logError

fun CreateProfileViewModel.startFetchInvitations() {
	// Runs on the IO dispatcher, and viewModelScope cancels it when the view model is cleared.
	viewModelScope.launch(Dispatchers.IO) {
		val invitationsResult = fetchPendingInvitations.execute(Unit).toResult()
		when (invitationsResult) {
			is Result.Success -> Unit
			is Result.Failure -> {
				handleError(invitationsResult.error)
				logError("CreateProfileViewModel", "Error fetching invitations ${invitationsResult.error}")
			}
		}
	}
}
