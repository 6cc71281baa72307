package app.debug.events.ui

import guardians.remotereports.AlreTra
import kotlinx.coroutines.flow.collect

internal class DebugEventsStartCollector(private val viewModel: DebugEventsListViewModel) {

    suspend fun start() {
        // The remote reports' events store, the one the tracked events are written to.
        with(AlreTra.eventSender.value) {
            // Suspends for as long as the events flow keeps emitting; cancel the calling coroutine
            // to stop collecting.
            observeEvents().collect { list ->
                // Copies the current view state with the newly emitted events
                val currentState = viewModel.stateHolder.stateFlowFor(DebugEventsViewState::class).value as DebugEventsViewState
                viewModel.stateHolder.stateFlowFor(DebugEventsViewState::class).value = currentState.copy(events = list)
            }
        }
    }
}
