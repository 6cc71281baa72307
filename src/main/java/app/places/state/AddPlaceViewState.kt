/*
 * Holds the add-place screen's ViewState; every field is an Option defaulting to None, so a fresh
 * instance sets nothing, and the picked spot lives in location.
 */
package app.places.state

import app.place.tag.PlaceTag
import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option

data class AddPlaceViewState(
    val isLoading: Option<Boolean> = None,
    val id: Option<Long> = None,
    val location: Option<SelectedLocation> = None,
    val placesTag: Option<PlaceTag> = None,
    val labelIconRes: Option<Int> = None,
    val enableSaveCTA: Option<Boolean> = None,
    val alertGuardians: Option<Boolean> = None,
    val placeId: Option<String> = None,
    val showAlertGuardians: Option<Boolean> = None,
) : ViewState
