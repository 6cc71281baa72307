/*
 * Loading flag for the guardian-location refresh, false by default.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.ViewState

data class RefreshUserLocationViewState(val isLoading: Boolean = false) : ViewState
