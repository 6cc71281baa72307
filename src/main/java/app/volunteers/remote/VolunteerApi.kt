/*
 * Declares the volunteer endpoints as a Retrofit interface of suspend calls. The calls cover
 * opting in and reading back that enrollment, acting on help or a request for one id, and reading
 * the volunteer count. Each write returns a BaseResponse, while the two reads return their own
 * entities.
 */
package app.volunteers.remote

import com.bradanix.core.network.models.BaseResponse
import com.obromex.guardians.volunteers.common.data.entities.VolunteerEnrollmentRemote
import com.obromex.guardians.volunteers.common.data.entities.VolunteersCountResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface VolunteerApi {
    @POST("/v0/volunteer/optIn")
    suspend fun postOptIn(@Body volunteerEnrollmentRemote: VolunteerEnrollmentRemote): BaseResponse

    @GET("/v0/volunteer/optIn")
    suspend fun getOptIn(): VolunteerEnrollmentRemote

    /**
     * The three help calls fill the volunteer_id path segment from the argument named userId,
     * while the request calls below fill user_id.
     */
    @PATCH("/v0/volunteer/help/{volunteer_id}/reject")
    suspend fun rejectHelp(@Path("volunteer_id") userId: String): BaseResponse

    @PATCH("/v0/volunteer/help/{volunteer_id}/accept")
    suspend fun acceptHelp(@Path("volunteer_id") userId: String): BaseResponse

    @PATCH("/v0/volunteer/help/{volunteer_id}/remove")
    suspend fun removeHelp(@Path("volunteer_id") userId: String): BaseResponse

    @PATCH("/v0/volunteer/request/{user_id}/reject")
    suspend fun rejectRequest(@Path("user_id") userId: String): BaseResponse

    @PATCH("/v0/volunteer/request/{user_id}/accept")
    suspend fun acceptRequest(@Path("user_id") userId: String): BaseResponse


    @PATCH("/v0/volunteer/request/{user_id}/cancel")
    suspend fun cancelRequest(@Path("user_id") userId: String): BaseResponse

    /**
     * Takes no argument and returns the count entity directly.
     */
    @GET("/v0/volunteer/count")
    suspend fun getVolunteersCount(): VolunteersCountResponse
}
