/*
 * Login screen state; payload and error use Option with None as absent, though error can still
 * wrap a null String.
 */
package auth.presentation

import arrow.core.None
import arrow.core.Option
import auth.session.model.UserSession
import b.b.a.a.viewmodel.ViewState

data class LoginViewState(
    val isLoading: Boolean = false,
    val payload: Option<UserSession> = None,
    val error: Option<String?> = None,
    val showContactSupport: Boolean = false
) : ViewState
