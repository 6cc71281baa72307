/*
 * Reacts to unauthorized responses by refreshing the token for the failed request's URL and
 * returning that request with the new token applied; a failed refresh returns null, which tells
 * OkHttp not to retry.
 */
package app.network.auth

import app.guardians.mapping.logLocation
import app.coroutines.CoroutineContexts
import core.result.Result
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * [CoroutineAuthenticator] that refreshes the token for the url of an unauthorized response
 * and applies it to the request.
 */
class RefreshTokenAuthenticator(
	coroutineContextProvider: CoroutineContexts,
	private val requestAuthenticator: TokenProvider,
	private val authHeaderApplier: AuthHeaderApplier<Request, String>
): CoroutineAuthenticator(coroutineContextProvider) {

	override suspend fun authenticateSuspended(route: Route?, response: Response): Request? {
		val requestUrl = response.request.url
		logLocation("RefreshTokenAuthenticator", "Token expired for $requestUrl")

		return when (val token = requestAuthenticator.refreshToken(requestUrl.toString())) {
			is Result.Success<String> -> {
				logLocation("RefreshTokenAuthenticator", "New token for url $requestUrl")
				// Starts from the failed request, so the retry keeps everything the applier leaves
				// unchanged.
				authHeaderApplier.applyToken(response.request, token.value)
					.also {
						// Logs header names only, not their values.
						logLocation("RefreshTokenAuthenticator", "New headers for url $requestUrl, ${it.headers.names()}")
					}
			}
			is Result.Failure -> null
		}
	}
}
