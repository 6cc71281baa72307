/*
 * Koin factory for AddPlaceViewModel that ignores its parameters and resolves every other
 * dependency from the scope by type. Each call creates three new MutableStateFlows, one each for
 * the add-place, suggestions and select-location view states. Each flow starts from its default
 * state, so separate instances share none of these flows.
 */
package app.places.di

import app.guardians.mapping.createEntryMap
import app.guardians.places.AddPlaceViewModel
import app.places.state.AddPlaceViewState
import app.places.state.SelectLocationViewState
import app.places.state.SuggestionsViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AddPlaceViewModelProviderFactory: Function2<Scope, ParametersHolder, AddPlaceViewModel> = { scope, _ ->
    AddPlaceViewModel(
        coroutineContextProvider = scope.get(),
        errorHandler = scope.get(),
        sessionEventObserver = scope.get(),
        statesHolder = createEntryMap(
            Pair(AddPlaceViewState::class, MutableStateFlow(AddPlaceViewState())),
            Pair(SuggestionsViewState::class, MutableStateFlow(SuggestionsViewState())),
            Pair(SelectLocationViewState::class, MutableStateFlow(SelectLocationViewState()))
        ),
        geocoderApi = scope.get(),
        mapsSettings = scope.get(),
        getLocalSavedPlaces = scope.get(),
        locationMonitor = scope.get(),
        savePlace = scope.get(),
        stringProvider = scope.get(),
        updatePlace = scope.get(),
        placesAnalytics = scope.get(),
        placesConfig = scope.get(),
        buildInfo = scope.get()
    )
}
