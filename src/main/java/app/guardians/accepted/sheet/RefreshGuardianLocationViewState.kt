/*
 * Holds the loading flag shown while the guardian location refresh runs.
 */
package app.guardians.accepted.sheet

import b.b.a.a.viewmodel.ViewState

data class RefreshLocationViewState(
    val isLoading: Boolean = false
) : ViewState
