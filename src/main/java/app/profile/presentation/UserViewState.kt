/*
 * Holds the current user's UI model, which is None by default, and saveProfile returns early in
 * that case.
 */
package app.profile.presentation

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState
import app.ui.model.UserUiModel

internal data class UserViewState(val user: Option<UserUiModel> = None) : ViewState
