package app.effect

import app.maps.fragment.model.PlaceUiModel
import b.b.a.a.viewmodel.ViewState

/**
 * Places on Map view state
 *
 * @param [placesOnMap] list of [PlaceUiModel]
 */
data class SavedPlacesViewState(val placesOnMap: List<PlaceUiModel>? = null) : ViewState
