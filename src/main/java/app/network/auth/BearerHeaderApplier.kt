package app.network.auth

import okhttp3.Request

/**
 * [AuthHeaderApplier] that adds the provided auth token as bearer token to the request
 * into the `X-Auth-Token` header.
 */
class BearerHeaderApplier : AuthHeaderApplier<Request, String> {
	override fun applyToken(request: Request, token: String): Request {
		// header() replaces any existing X-Auth-Token, so reapplying after a refresh keeps one
		// value.
		return request.newBuilder().header("X-Auth-Token", "Bearer $token").build()
	}
}
