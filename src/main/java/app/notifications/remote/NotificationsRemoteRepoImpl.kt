/*
 * Sends a push token to the backend through the Retrofit service, with the call wrapped in
 * runCatchingResult. On success the service response is dropped and the original token is returned
 * as Right. A Left error passes through unchanged.
 */
package app.notifications.remote

import app.invitations.mapping.runCatchingResult
import com.bradanix.notifications.data.remote.entities.SaveTokenRequest
import usecase.error.UseCaseError
import arrow.core.Either

class NotificationsRemoteRepoImpl(
	private val notificationsService: NotificationsService,
) : NotificationsRemoteRepo {

	private val tokenToRequest = TokenToRequestMapper

	override suspend fun sendToken(
		token: String
	): Either<UseCaseError, String> = runCatchingResult {
		notificationsService.sendToken(
			tokenToRequest(
				token
			)
		)
	}.let { result ->
		when (result) {
			is Either.Right -> Either.Right(token)
			is Either.Left -> result
		}
	}

	private object TokenToRequestMapper : (String) -> SaveTokenRequest {
		override fun invoke(token: String) = SaveTokenRequest(
			token = token
		)

	}
}
