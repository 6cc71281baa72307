package app.network.auth

import app.coroutines.CoroutineContexts
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * [Authenticator] that runs [authenticateSuspended] with [runBlocking] on the context
 * given by the [coroutineContextProvider].
 */
abstract class CoroutineAuthenticator(
	private val coroutineContextProvider: CoroutineContexts
): Authenticator {

	/**
	 * OkHttp calls authenticate synchronously, so runBlocking waits for the suspend result. The
	 * coroutine runs on the context from getUiContext() while the calling thread blocks.
	 */
	override fun authenticate(route: Route?, response: Response): Request? = runBlocking(coroutineContextProvider.ioContext) {
		authenticateSuspended(route, response)
	}

	/**
	 * Authenticate the request of the given [response], which OkHttp reports as unauthorized.
	 *
	 * The receiving coroutine is suspended, until the request is authenticated.
	 *
	 * Note: Implement this method in order to implement a coroutine authenticator.
	 *
	 * @return Authenticated request or null if authentication failed or should not be done.
	 */
	abstract suspend fun authenticateSuspended(route: Route?, response: Response): Request?
}
