package app.places.state

import app.guardians.places.model.PlaceTag
import b.b.a.a.viewmodel.ViewState
import z.b.b
import z.b.c

/**
 * Every field defaults to b, so a state can be built or copied naming only the fields that change.
 */
data class AddPlaceViewState(
    val isLoading: c<Boolean> = b,
    val id: c<Long> = b,
    val location: c<SelectedLocation> = b,
    val placesTag: c<PlaceTag> = b,
    val labelIconRes: c<Int> = b,
    val enableSaveCTA: c<Boolean> = b,
    val alertGuardians: c<Boolean> = b,
    val placeId: c<String> = b,
    val showAlertGuardians: c<Boolean> = b,
) : ViewState
