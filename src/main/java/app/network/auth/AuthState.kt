package app.network.auth

/**
 * States of the auth token.
 */
sealed class AuthState {
	object Unauthenticated: AuthState()
	object Idle: AuthState()
	object Loading: AuthState()
	object Expired: AuthState()

	/**
	 * Prints the bare object name, e.g. "Loading", instead of the default class@hash form.
	 */
	override fun toString(): String = javaClass.simpleName
}
