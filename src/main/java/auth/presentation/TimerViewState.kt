/*
 * Countdown state: whether started, whether expired, and optional display text.
 */
package auth.presentation

import b.b.a.a.viewmodel.ViewState

data class TimerViewState(
    val isStarted: Boolean = false,
    val timedOut: Boolean = false,
    val timer: String? = null
) : ViewState
