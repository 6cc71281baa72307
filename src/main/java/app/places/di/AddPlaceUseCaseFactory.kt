/*
 * Koin factory for SavedPlacesViewModel that ignores the parameters holder and resolves each
 * dependency from the scope by its expected type. Each call builds statesHolder from
 * createEntryMap, with a new MutableStateFlow of a default SavedPlacesViewState keyed by that
 * class.
 */
package app.places.di

import app.guardians.mapping.createEntryMap
import app.guardians.places.SavedPlacesViewModel
import app.places.state.SavedPlacesViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SavedPlacesViewModelFactory: Function2<Scope, ParametersHolder, SavedPlacesViewModel> = { scope, _ ->
    SavedPlacesViewModel(
        coroutineContextProvider = scope.get(),
        errorHandler = scope.get(),
        sessionEventObserver = scope.get(),
        statesHolder = createEntryMap(Pair(SavedPlacesViewState::class, MutableStateFlow(SavedPlacesViewState()))),
        getSession = scope.get(),
        getSavedPlacesFlow = scope.get(),
        deletePlace = scope.get(),
        placesAnalytics = scope.get(),
        getSavedPlaces = scope.get()
    )
}
