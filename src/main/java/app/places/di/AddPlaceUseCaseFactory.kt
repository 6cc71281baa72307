package app.places.di

import app.guardians.mapping.createEntryMap
import app.guardians.places.SavedPlacesViewModel
import app.places.state.SavedPlacesViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored; every dependency is resolved from the scope.
 */
internal val SavedPlacesViewModelFactory: Function2<Scope, ParametersHolder, SavedPlacesViewModel> = { scope, _ ->
    SavedPlacesViewModel(
        contexts = scope.get(),
        errorHandler = scope.get(),
        sessionEventSource = scope.get(),
        stateHolders = createEntryMap(Pair(SavedPlacesViewState::class, MutableStateFlow(SavedPlacesViewState()))),
        sessionReader = scope.get(),
        savedPlacesFlowUseCase = scope.get(),
        placeTag = scope.get(),
        placeActivityTracker = scope.get(),
        getSavedPlaces = scope.get()
    )
}
