/*
 * Holds whether the internet is available; null means this is not yet known.
 */
package app.effect

import b.b.a.a.viewmodel.ViewState

data class ConnectivityViewState(
    val isInternetAvailable: Boolean? = null
) : ViewState
