package app.network.auth

/**
 * Applies an auth token to a request.
 */
interface AuthHeaderApplier<R, T> {
	/**
	 * Callers must use the returned request; the input is not guaranteed to change.
	 */
	fun applyToken(request: R, token: T): R
}
