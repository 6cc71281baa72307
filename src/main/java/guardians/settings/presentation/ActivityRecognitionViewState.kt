/*
 * Holds activity recognition state for the view; both values start as None, meaning not yet known.
 */
package guardians.settings.presentation

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class ActivityRecognitionViewState(
    val isActivityRecognitionEnabled: Option<Boolean> = None,
    val statusIcon: Option<Int> = None
) : ViewState
