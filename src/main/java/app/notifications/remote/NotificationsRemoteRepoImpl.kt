package app.notifications.remote

import app.invitations.mapping.runCatchingResult
import com.bradanix.notifications.data.remote.entities.SaveTokenRequest
import usecase.error.UseCaseError
import z.b.a

class NotificationsRemoteRepoImpl(
	private val notificationsService: NotificationsService,
) : NotificationsRemoteRepo {

	private val tokenToRequest = TokenToRequestMapper

	/**
	 * The response body is dropped: an a.b result is rebuilt to carry the sent token, and an a.a
	 * result passes through unchanged.
	 */
	override suspend fun sendToken(
		token: String
	): a<UseCaseError, String> = runCatchingResult {
		notificationsService.sendToken(
			tokenToRequest(
				token
			)
		)
	}.let { result ->
		when (result) {
			is a.b -> a.b(token)
			is a.a -> result
		}
	}

	private object TokenToRequestMapper : (String) -> SaveTokenRequest {
		override fun invoke(token: String) = SaveTokenRequest(
			token = token
		)

	}
}
