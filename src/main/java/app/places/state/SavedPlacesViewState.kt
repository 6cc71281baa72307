package app.places.state

import b.b.a.a.viewmodel.ViewState
import z.b.b
import z.b.c

/**
 * Whether adding is allowed is held apart from the list, not computed from its size.
 */
data class SavedPlacesViewState(
    val isLoading: c<Boolean> = b,
    val savedPlacesList: c<List<SavedPlaceItem>> = b,
    val shouldAllowAdding: c<Boolean> = b,
) : ViewState
