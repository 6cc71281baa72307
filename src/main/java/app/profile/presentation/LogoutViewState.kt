/*
 * Carries the logout loading flag and error text, each None until set.
 */
package app.profile.presentation

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class LogoutViewState(
    val isLoading: Option<Boolean> = None,
    val error: Option<String> = None
) : ViewState
