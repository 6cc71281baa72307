/*
 * Wraps a StateFlowMapper; emit passes each view state straight to it.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.ViewState

class ViewStateCollector(
    private val collector: StateFlowMapper
) {

    suspend fun emit(value: ViewState) {
        collector(value)
    }
}
