/*
 * Forwards every ViewState emitted to this FlowCollector straight to the supplied handler.
 */
package app.guardians.places

import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class AddPlaceStateCollector(private val handler: (ViewState) -> Unit) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) = handler(value)
}
