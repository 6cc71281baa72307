package auth.domain

import auth.session.model.AuthState

/**
 * What a signed-in user's session state asks for next. An existing user goes on to the app, and
 * its stored profile (the name) is what completing the SDK's verification needs; any other user
 * goes to profile creation.
 */
object UserState {
    val APP_READY = AuthState.AUTHENTICATED_EXISTING_USER
    val PROFILE_REQUIRED = AuthState.AUTHENTICATED_EXISTING_USER
}
