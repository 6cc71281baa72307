/*
 * Declares the Retrofit invitation endpoints as suspend functions that return the parsed response
 * bodies, which the repository then maps to domain objects.
 */
package app.invitations.remote

import com.bradanix.contacts.invitations.data.remote.entities.InvitationRemote
import com.bradanix.contacts.invitations.data.remote.entities.InvitationsResponse
import com.bradanix.contacts.invitations.data.remote.entities.InviteRequestRemote
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InvitationsService {

    @GET("/v0/invitation/receiver")
    suspend fun getReceivedInvitations(): InvitationsResponse

    @POST("/v0/invitation")
    suspend fun createInvitation(@Body request: InviteRequestRemote): InvitationRemote

    @PATCH("/v0/invitation/{user_id}/reject")
    suspend fun rejectInvitation(@Path("user_id") id: String): InvitationRemote

    /**
     * The user id goes in the path, while startForeverSharing is sent as a query parameter.
     */
    @PATCH("/v0/invitation/{user_id}/accept")
    suspend fun acceptInvitation(
        @Path("user_id") id: String,
        @Query("startForeverSharing") startForeverSharing: Boolean
    ): InvitationRemote

    /**
     * Takes the same request body as createInvitation but posts it to the retry path.
     */
    @POST("/v0/invitation/retry")
    suspend fun retryInvitation(@Body request: InviteRequestRemote): InvitationRemote
}
