package app.effect

import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option

/**
 * Simple representation of the app update download progress.
 */
data class AppUpdateViewState(
    val downloadProgress: Option<Int> = None,
    val downloadComplete: Boolean = false
) : ViewState
