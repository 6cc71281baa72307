/*
 * Screen state carrying the displayed events; null until a list arrives.
 */
package app.debug.events.ui

import app.guardians.events.LogEvent
import b.b.a.a.viewmodel.ViewState

internal data class DebugEventsViewState(val events: List<LogEvent>? = null) : ViewState
