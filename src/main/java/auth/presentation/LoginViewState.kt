package auth.presentation

import auth.session.model.UserSession
import b.b.a.a.viewmodel.ViewState

/**
 * showContactSupport starts false and is shown only when a state sets it.
 */
data class LoginViewState(
    val isLoading: Boolean = false,
    val payload: z.b.c<UserSession> = z.b.b_2,
    val error: z.b.c<String> = z.b.b_2,
    val showContactSupport: Boolean = false
) : ViewState
