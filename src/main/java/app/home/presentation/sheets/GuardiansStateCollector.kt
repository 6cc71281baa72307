/*
 * Passes each ViewState it receives to the bottom sheet's BottomSheetStateCollector and suspends
 * until onEach returns.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.GuardiansListBottomSheetDialogFragment.BottomSheetStateCollector

class GuardiansStateCollector(
    private val listener: BottomSheetStateCollector
) {
    suspend operator fun invoke(
        state: ViewState
    ) {
        listener.onEach(state)
    }
}
