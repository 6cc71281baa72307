/*
 * Retrofit interface that POSTs a SaveTokenRequest body to the token endpoint and returns the
 * backend's BaseResponse.
 */
package app.notifications.remote

import com.bradanix.core.network.models.BaseResponse
import com.bradanix.notifications.data.remote.entities.SaveTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationsService {

	@POST("/v0/notification/token")
	suspend fun sendToken(
		@Body request: SaveTokenRequest
	): BaseResponse

}
