/*
 * Collects ViewState values from a flow by handing each one to the given handler.
 */
package app.guardians.places

import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class ViewStatesObserverCollector(private val handler: (ViewState) -> Unit) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) = handler(value)
}
