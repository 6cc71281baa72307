/*
 * Receives phone sign-in outcomes: code sent, ID token, or error.
 */
package app.auth.verify

interface AuthListener {
	fun onSignInSuccess(token: String)
	fun onCodeSent()
	fun onError(message: String? = null)
}
