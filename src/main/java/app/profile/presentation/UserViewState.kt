package app.profile.presentation

import b.b.a.a.viewmodel.ViewState
import app.ui.model.UserUiModel

/**
 * Defaults to z.b.b_2, and saveProfile returns early while user is still that.
 */
internal data class UserViewState(val user: z.b.c<UserUiModel> = z.b.b_2) : ViewState
