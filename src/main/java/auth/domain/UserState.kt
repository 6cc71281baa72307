package auth.domain

import auth.session.model.AuthState

/**
 * What a signed-in user's session state asks for next: an existing user goes on to the app, a new
 * one to profile creation.
 */
object UserState {
    val APP_READY = AuthState.AUTHENTICATED_EXISTING_USER
    val PROFILE_REQUIRED = AuthState.AUTHENTICATED_MISSING_INFO
}
