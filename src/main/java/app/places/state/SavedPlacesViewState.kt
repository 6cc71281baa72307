/*
 * ViewState for the saved-places list of SavedPlaceItem rows; all three fields default to None.
 */
package app.places.state

import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option

data class SavedPlacesViewState(
    val isLoading: Option<Boolean> = None,
    val savedPlacesList: Option<List<SavedPlaceItem>> = None,
    val shouldAllowAdding: Option<Boolean> = None,
) : ViewState
