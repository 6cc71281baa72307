/*
 * Callback that removes a place. A null place is ignored; otherwise the view model launches the
 * place-removal continuation through launchIo.
 */
package app.home.presentation.sheets

import app.home.viewmodel.RemovePlaceContinuation
import app.maps.fragment.model.PlaceUiModel
import com.bradanix.home.presentation.views.HomeFragment

internal class PlaceRemoveClickRef(private val fragment: HomeFragment) :
    (PlaceUiModel?) -> Unit {
    override fun invoke(place: PlaceUiModel?) {
        place?.let { safePlace ->
            val viewModel = fragment.viewModel
            viewModel.launchIo { RemovePlaceContinuation(viewModel, safePlace).invokeSuspend() }
        }
    }
}
