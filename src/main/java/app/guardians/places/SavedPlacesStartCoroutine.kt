/*
 * Starts the saved-places screen by marking it as loading, resolving the user id from the session,
 * triggering a fetch and subscribing to that user's places flow. If the session or the user id
 * cannot be obtained, it clears loading and returns early.
 */
package app.guardians.places

import androidx.lifecycle.viewModelScope
import app.guardians.mapping.logLocation
import arrow.core.Either
import arrow.core.flatMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.savedPlacesStartCoroutine(viewModel: SavedPlacesViewModel) {
    SavedPlacesViewModel.setLoadingState(viewModel, true)
    val useCaseResult = viewModel.getSession.execute(Unit)
        .flatMap { session -> session.userId }
    if (useCaseResult !is Either.Right) {
        logLocation("SavedPlacesViewModel", "Unable to get the user session")
        SavedPlacesViewModel.setLoadingState(viewModel, false)
        return
    }
    val userId = useCaseResult.value
    logLocation("SavedPlacesViewModel", "UserId: $userId")
    viewModel.fetchSavedPlaces()
    // Cancels any earlier subscription, so that repeated starts never leave two collectors
    // publishing into the same view model.
    viewModel.fetchJob?.cancel()
    val flow = viewModel.getSavedPlacesFlow.invoke(userId)
    viewModel.fetchJob = flow
        .map { places -> viewModel.mapToItems(places) }
        .onEach { place -> viewModel.publishPlaces(place) }
        .flowOn(viewModel.ioContext)
        .launchIn(viewModel.viewModelScope)
    // Loading is cleared as soon as collection is launched, not when the first list arrives.
    SavedPlacesViewModel.setLoadingState(viewModel, false)
}
