/*
 * Turns a stored state name back into AuthState; an unknown name throws from valueOf.
 */
package app.session.local

import auth.session.model.AuthState

object SessionStateParser : (String) -> AuthState {
    override operator fun invoke(state: String) = AuthState.valueOf(state)
}
