/*
 * View state for troubleshooting, with loading off and items null by default.
 */
package app.places.troubleshoot

import b.b.a.a.viewmodel.ViewState

internal data class TroubleshootViewState(
    val isLoading: Boolean = false,
    val troubleshootItems: List<TroubleshootItem>? = null
) : ViewState
