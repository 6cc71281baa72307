/*
 * Holds a loading flag plus forever-sharing visibility and started flags, all starting false.
 */
package app.guardians.accepted.sheet

import b.b.a.a.viewmodel.ViewState

data class ForeverSharingViewState(
    val isLoading: Boolean = false,
    val isForeverSharingVisible: Boolean = false,
    val isForeverSharingStarted: Boolean = false
) : ViewState
