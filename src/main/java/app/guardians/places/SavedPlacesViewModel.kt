/*
 * Holds the saved-places screen state and writes it through the view states holder. Places arrive
 * either from a one-shot fetch or as mapped lists pushed to publishPlaces. Both paths end by
 * copying the current SavedPlacesViewState with the new list and the add limit. Loading is set
 * separately through the companion helper, and startup work begins on an IO coroutine during
 * construction.
 */
package app.guardians.places

import app.geofence.domain.DeletePlace
import app.geofence.domain.GetSavedPlaces
import app.geofence.domain.SavedPlacesFlowUseCase
import app.analytics.events.places.PlaceActivityTracker
import app.coroutines.CoroutineContexts
import app.guardians.mapping.logLocation
import app.places.state.SavedPlaceItem
import app.places.state.SavedPlacesViewState
import arrow.core.Either
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import app.place.tag.Place
import app.place.tag.PlaceTag
import kotlinx.coroutines.Job
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel
import arrow.core.Option

class SavedPlacesViewModel(coroutineContextProvider: CoroutineContexts,
                           errorHandler: ErrorHandler,
                           sessionEventObserver: SessionEventSource,
                           private val statesHolder: ViewStatesHolder,
                           internal val getSession: SessionReader,
                           internal val getSavedPlacesFlow: SavedPlacesFlowUseCase,
                           internal val deletePlace: DeletePlace,
                           internal val placesAnalytics: PlaceActivityTracker,
                           private val getSavedPlaces: GetSavedPlaces
) :
    BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {
    internal var fetchJob: Job? = null

    init {
        // Starts savedPlacesStartCoroutine with this view model on the IO context while the object
        // is still being constructed.
        launchIo(block = { savedPlacesStartCoroutine(
            this@SavedPlacesViewModel
        ) })
    }

    /**
     * Exposes the injected holder, so publishPlaces and the companion helper address the same
     * state flows.
     */
    override val stateHolder: ViewStatesHolder
        get() = this.statesHolder


    suspend fun fetchSavedPlaces() {
        val useCaseResult = getSavedPlaces.invoke(Unit)
        // A Right result is mapped and published. A Left is only logged, so the previously
        // published list and add flag stay as they were.
        when (useCaseResult) {
            is Either.Right -> {
                publishPlaces(mapToItems(useCaseResult.value))
            }

            is Either.Left -> {
                logLocation(
                    "SavedPlacesViewModel",
                    "Unable to get the saved places"
                )
            }
        }
    }

    /**
     * Wraps every Place field with Option.fromNullable and derives the icon from the tag. An empty
     * list maps to an empty list.
     */
    fun mapToItems(list: List<Place>): List<SavedPlaceItem> {
        return list.map {
            // PlaceTag.create runs twice for each place, once for the tag and once to look up its
            // icon.
            SavedPlaceItem(
                id = Option.fromNullable(it.id),
                placesTag = Option.fromNullable(PlaceTag.create(it.tagId, it.tag)),
                latitude = Option.fromNullable(it.latitude),
                longitude = Option.fromNullable(it.longitude),
                icon = Option.fromNullable(PlaceTag.iconFor(PlaceTag.create(it.tagId, it.tag))),
                address = Option.fromNullable(it.address),
                alert = Option.fromNullable(it.alert),
                placeId = Option.fromNullable(it.placeId),
                accuracy = Option.fromNullable(it.accuracy),
            )
        }
    }

    fun publishPlaces(list: List<SavedPlaceItem>) {
        val currentState = stateHolder.stateFlowFor(SavedPlacesViewState::class).value
        // Adding stays allowed while there are fewer than five places: four places give true,
        // while five or more give false. Both inputs are non-null, so both fields are always Some.
        val newState = currentState.copy(
            shouldAllowAdding = Option.fromNullable(list.size < 5),
            savedPlacesList = Option.fromNullable(list)
        )

        // The state is read, copied and written back as separate steps. Only the fields named in
        // the copy change, so isLoading keeps its value.
        stateHolder.stateFlowFor(SavedPlacesViewState::class).value = newState
    }

    companion object {
        fun setLoadingState(viewModel: SavedPlacesViewModel, loading: Boolean) {
            val currentState =
                viewModel.stateHolder.stateFlowFor(SavedPlacesViewState::class).value
            // Only isLoading changes; the list and the add flag set by publishPlaces are carried
            // over from the current state.
            val newState = currentState.copy(isLoading = Option.fromNullable(loading))
            viewModel.stateHolder.stateFlowFor(SavedPlacesViewState::class).value = newState
        }
    }
}
