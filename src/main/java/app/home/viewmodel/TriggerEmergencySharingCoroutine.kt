/*
 * Runs the emergency sharing action. Only if it succeeds with an accepted status does it load the
 * emergency contacts and pass them, with startIndex and textCount, to updateEmergencySharing on a
 * separately launched coroutine.
 */
package app.home.viewmodel

import core.result.toResult
import core.result.Result

suspend fun triggerEmergencySharingCoroutine(viewModel: HomeViewModel, startIndex: Int, textCount: Int) {
    val result = toResult(viewModel.emergencySharingAction.perform(Unit)).let { result ->
        when (result) {
            // The status with ordinal 3 is turned into a failure
            is Result.Success -> if (result.value.ordinal == 3) Result.Failure(Unit) else result
            is Result.Failure -> result
        }
    }
    if (result is Result.Success) {
        // If the contacts fail to load, the call ends silently and nothing is logged or updated.
        val contactsResult = viewModel.loadEmergencyContacts()
        if (contactsResult is Result.Success) {
            viewModel.launchDefault {
                viewModel.updateEmergencySharing(
                    arrow.core.Some(contactsResult.value),
                    startIndex,
                    textCount
                )
            }
        }
    }
}
