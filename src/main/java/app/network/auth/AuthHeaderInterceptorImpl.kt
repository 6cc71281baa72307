package app.network.auth

import core.result.Result
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * [Interceptor] that blocks to get the token. Every request is intercepted and gets the token
 * added by the [headerApplier], if one is available.
 * It relies on the coroutine builder [runBlocking] for running it in the intercept method.
 */
class AuthHeaderInterceptorImpl(
	private val requestAuthenticator: TokenProvider,
	private val headerApplier: AuthHeaderApplier<Request, String>
): AuthInterceptor {

	/**
	 * OkHttp expects intercept to return synchronously, so runBlocking holds the calling thread
	 * until the token lookup completes.
	 */
	override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
		chain.proceed(tryAddToken(chain.request(), requestAuthenticator, headerApplier))
	}

	/**
	 * Get the token from the [authenticator] and add it to the [request], if the authenticator
	 * was able to retrieve a valid token. Otherwise the [request] is returned unchanged.
	 *
	 * The receiving coroutine is suspended, until a token is retrieved from the [authenticator].
	 */
	suspend fun tryAddToken(
		request: Request,
		authenticator: TokenProvider,
		headerApplier: AuthHeaderApplier<Request, String>
	): Request {
		// A failed token lookup sends the original request without the header instead of failing
		// the call.
		val updatedRequest =
			when (val token = authenticator.getToken()) {
				is Result.Success<String> -> headerApplier.applyToken(request, token.value)
				is Result.Failure -> request
			}

		return updatedRequest
	}
}
