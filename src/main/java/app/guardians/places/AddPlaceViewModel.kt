/*
 * Backs a screen for adding or editing a place. It resolves the user's last known location, or
 * geocodes a map point, into coordinates and an address for the select-location state. It then
 * builds a Place from the add-place state to save or update. Location flows from
 * getLastKnownUserLocation into onLastAddressFound, which uses the stored address or falls back to
 * findAddressForLatLong; both paths end in updateLocationState. updateSaveState gates the save
 * button on the add-place state. savePlace and updatePlace build the model from that same state,
 * track analytics and close the screen on success, or hand the error on and clear the loading
 * flag.
 */
package app.guardians.places

import app.location.util.LocationUtilsKt.formatFullAddress
import app.analytics.events.places.PlaceActivityAction
import app.analytics.events.places.PlaceActivityTracker
import app.geofence.domain.GetLocalSavedPlaces
import app.geofence.domain.SavePlace
import app.geofence.domain.UpdatePlace
import app.place.tag.HomePlace
import app.place.tag.Place
import app.place.tag.WorkPlace
import app.logging.getPlaceType
import app.places.state.AddPlaceViewState
import app.places.state.PlaceAction
import app.places.state.SelectLocationViewState
import app.places.state.SelectedLocation
import app.places.state.SuggestionItem
import app.places.savedalert.AddSavedPlacesAlertToggle
import app.locale.LocalizedStrings
import app.maps.settings.MapsSettings
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.flatMap
import arrow.core.toOption
import auth.session.api.SessionEventSource
import com.google.android.gms.maps.model.LatLng
import com.obromex.guardians.places.R
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.maybe.toMaybe as optionToResult
import app.maybe.toMaybe as toResult
import core.result.toEither
import extensions.isPlaceTagValid
import geocoder.GeocoderApi
import location.monitor.LocationMonitor
import app.guardians.mapping.logLocation
import app.error.handler.ErrorHandler
import app.nav.fragment.NavCommand
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

/**
 * Every view state is read from statesHolder, copied and written back. Each method therefore
 * replaces only the fields it names and keeps all the others.
 */
class AddPlaceViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    private val statesHolder: ViewStatesHolder,
    private val locationMonitor: LocationMonitor,
    private val geocoderApi: GeocoderApi,
    private val mapsSettings: MapsSettings,
    private val savePlace: SavePlace,
    private val stringProvider: LocalizedStrings,
    internal val getLocalSavedPlaces: GetLocalSavedPlaces,
    private val updatePlace: UpdatePlace,
    private val placesAnalytics: PlaceActivityTracker,
    private val placesConfig: AddSavedPlacesAlertToggle,
    private val buildInfo: BuildInfo
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    /**
     * Returns the injected holder, so reads through stateHolder and through statesHolder reach the
     * same states.
     */
    override val stateHolder: ViewStatesHolder get() = statesHolder

    /**
     * The label is looked up in the localized strings once, on first access, and reused
     * afterwards; workPlace below works the same way.
     */
    val homePlace by lazy {
        HomePlace(
            stringProvider.getString(R.string.home).toString()
        )
    }

    val workPlace by lazy {
        WorkPlace(
            stringProvider.getString(R.string.work).toString()
        )
    }

    /**
     * Evaluated once, on first access. An alpha or debug build enables it whatever the toggle
     * says, and a later change to the toggle is not seen by this instance.
     */
    val isFeatureEnabled: Boolean by lazy {
        (buildInfo.isAlphaOrDebugBuild() || placesConfig.isAddSavedPlacesAlertEnabled())
    }

    internal var places: Option<List<SuggestionItem>> = None
    internal var currentLocation: Option<SelectedLocation> = None

    // Left when a place with the given type is already saved, otherwise Right(false)
    fun getPlaceTypeSaved(places: List<Place>, typeId: Int): Either<Unit, Boolean> {
        // For saved places with tagIds 1 and 3, typeId 3 gives Left(Unit) and typeId 2 gives
        // Right(false). A Right therefore never carries true.
        return places.any { it.tagId == typeId }.toResult().flatMap { if (it) Either.Left(Unit) else Either.Right(it) }
    }

    suspend fun findAddressForLatLong(latLng: LatLng) {
        // A failed geocoder lookup and a blank formatted address both end as a Left. In either
        // case the location state is left unchanged, so coordinates and address are only ever
        // updated together.
        val address = geocoderApi.maybeFindAddress(latLng.latitude, latLng.longitude)
            .optionToResult()
            .flatMap { address ->
                formatFullAddress(address).takeIf { it.isNotBlank() }.toResult()
            }
        if (address is Either.Right) updateLocationState(latLng, address.value)
    }

    suspend fun getLastKnownUserLocation(): Either<Unit, Unit> {
        // An unknown status tells the view there is no location and returns Left. A known status
        // goes on to resolve its address.
        return when (val it = locationMonitor.getStatus()) {
            is None -> {
                notifyViewEvent(PlaceAction.SetLocation(None))
                Either.Left(Unit)
            }
            is Some -> {
                val latLng = LatLng(it.value.latitude, it.value.longitude)
                // The stored address, which may be absent, is wrapped so that onLastAddressFound
                // can choose between using it and geocoding.
                onLastAddressFound(latLng, it.value.address.toResult())
                Either.Right(Unit)
            }
        }
    }

    suspend fun loadMapSettings() {
        // The old state is read before the suspending load, and only mapSettings is replaced in
        // the copy written back.
        val oldState = statesHolder.stateFlowFor<SelectLocationViewState>().value
        val mapSettings = mapsSettings.loadMapSettings()
        statesHolder.stateFlowFor<SelectLocationViewState>().value = oldState.copy(mapSettings = mapSettings.toEither())
    }

    private fun updateLocationState(latLng: LatLng, address: String?) {
        val oldState = statesHolder.stateFlowFor<SelectLocationViewState>().value
        // A null address becomes None here, which clears any address shown before.
        val updatedState = oldState.copy(address = address.toOption(), latLng = latLng.toOption())
        statesHolder.stateFlowFor<SelectLocationViewState>().value = updatedState
    }

    internal suspend fun onLastAddressFound(latLng: LatLng, address: Either<Unit, String>) {
        // The view gets the coordinates first, before any geocoder lookup has finished.
        notifyViewEvent(PlaceAction.SetLocation(latLng.toOption()))
        when (address) {
            is Either.Left -> findAddressForLatLong(latLng)
            is Either.Right -> updateLocationState(latLng, address.value)
        }
    }

    private fun buildPlaceModel(): Place {
        val state = statesHolder.stateFlowFor<AddPlaceViewState>().value
        val id = state.id.orNull()
        // Without a selected tag the place falls back to type 2
        val typeId = when (state.placesTag) {
            // A missing tag also leaves the label empty just below, and updateSaveState treats an
            // empty tag as not savable.
            None -> 2
            is Some -> state.placesTag.value.type
        }
        val label = when (state.placesTag) {
            None -> ""
            is Some -> state.placesTag.value.tag
        }
        // A missing location yields 0.0 coordinates and a null address. updateSaveState keeps the
        // save button off in that case.
        val latitude = state.location.orNull()?.latitude ?: 0.0
        val longitude = state.location.orNull()?.longitude ?: 0.0
        val address = state.location.orNull()?.address

        // Alerts default to off when no choice was made, and accuracy is fixed at 50.0 for every
        // place built here.
        val sendNotification = state.alertGuardians.orNull() ?: false
        val placeId = state.placeId.orNull()

        return Place(
            id = id,
            tagId = typeId,
            tag = label,
            latitude = latitude,
            longitude = longitude,
            address = address,
            placeId = placeId,
            alert = sendNotification,
            accuracy = 50.0
        )
    }

    suspend fun savePlace() {
        // The one-argument call resolves to the injected save use case's invoke, not to this
        // method.
        when (val response = savePlace(buildPlaceModel())) {
            is Either.Right -> {
                logLocation("AddPlaceViewModel", "Place saved successfully")
                val state = statesHolder.stateFlowFor<AddPlaceViewState>().value
                placesAnalytics.track(PlaceActivityAction.Added, getPlaceType(state.placesTag))
                notifyNavigation(NavCommand.CloseCommand)
                // The screen is closed, so the loading state is only reset after a failure
                return
            }
            is Either.Left -> {
                logLocation("AddPlaceViewModel", "Error saving the place")
                handleError(response.value)
            }
        }
        // Reached only after a failure, so the user can retry.
        val oldState = statesHolder.stateFlowFor<AddPlaceViewState>().value
        val newState = oldState.copy(isLoading = false.toOption())
        statesHolder.stateFlowFor<AddPlaceViewState>().value = newState
    }


    internal fun updateSaveState() {
        val state = statesHolder.stateFlowFor<AddPlaceViewState>().value
        val currentLocation = state.location.orNull()
        // Elvis binds tighter than &&, so a missing location becomes false before the tag checks
        // run. For example, a location at latitude 0.0, longitude 10.0 with an address still
        // disables saving.
        val enableState = currentLocation?.let {
            it.latitude != 0.0 && it.longitude != 0.0 && !it.address.isNullOrEmpty()
        } ?: false && state.placesTag.isPlaceTagValid() && !state.placesTag.orNull()?.tag.isNullOrEmpty()
        val newState = state.copy(enableSaveCTA = enableState.toOption())
        statesHolder.stateFlowFor<AddPlaceViewState>().value = newState
    }

    suspend fun updatePlace() {
        // As in savePlace, this calls the injected update use case with a model built from the
        // current state.
        when (val response = updatePlace(buildPlaceModel())) {
            is Either.Right -> {
                logLocation("AddPlaceViewModel", "Place updated successfully")
                val state = statesHolder.stateFlowFor<AddPlaceViewState>().value
                placesAnalytics.track(PlaceActivityAction.Edited, getPlaceType(state.placesTag))
                notifyNavigation(NavCommand.CloseCommand)
                // The screen is closed, so the loading state is only reset after a failure
                return
            }
            is Either.Left -> {
                logLocation("AddPlaceViewModel", "Error updating the place")
                handleError(response.value)
            }
        }
        // Reached only after a failure; it clears the loading flag and keeps the rest of the
        // state.
        val oldState = statesHolder.stateFlowFor<AddPlaceViewState>().value
        val newState = oldState.copy(isLoading = false.toOption())
        statesHolder.stateFlowFor<AddPlaceViewState>().value = newState
    }
}
