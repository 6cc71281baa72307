package app.guardians.places

import androidx.lifecycle.viewModelScope
import app.core.result.Success
import app.guardians.mapping.logLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

private suspend fun CoroutineScope.savedPlacesStartCoroutine(viewModel: SavedPlacesViewModel) {
    viewModel.setLoadingState(true)
    val useCaseResult = viewModel.getSession.execute(Unit)
        .flatMap { session -> session.userId }
    // Returns before any flow is started when no user id is available.
    if (useCaseResult !is Success) {
        logLocation("SavedPlacesViewModel", "Unable to get the user session")
        return
    }
    val userId = useCaseResult.value
    logLocation("SavedPlacesViewModel", "UserId: $userId")
    viewModel.fetchSavedPlaces()
    // Cancel the earlier collection so only one flow updates the places.
    viewModel.fetchJob?.cancel()
    val flow = viewModel.getSavedPlacesFlow(userId)
    // Mapping runs on ioContext, and the job lives in viewModelScope, so collection outlives this
    // call.
    viewModel.fetchJob = flow
        .map { places -> viewModel.toSavedPlaceItems(places) }
        .onEach { place -> viewModel.updatePlaces(place) }
        .flowOn(viewModel.ioContext)
        .launchIn(viewModel.viewModelScope)
    viewModel.setLoadingState(false)
}
