package app.volunteers.remote

import com.bradanix.core.network.models.BaseResponse
import com.obromex.guardians.volunteers.common.data.entities.VolunteerEnrollmentRemote
import com.obromex.guardians.volunteers.common.data.entities.VolunteersCountResponse
import i0.g0.a
import i0.g0.f
import i0.g0.n
import i0.g0.o
import i0.g0.s

interface VolunteerApi {
    /**
     * Shares its path with getOptIn, so enrollment is written and read at one route.
     */
    @o("/v0/volunteer/optIn")
    suspend fun postOptIn(@a volunteerEnrollmentRemote: VolunteerEnrollmentRemote): BaseResponse

    @f("/v0/volunteer/optIn")
    suspend fun getOptIn(): VolunteerEnrollmentRemote

    /**
     * The help routes take the id in the {volunteer_id} segment, though the Kotlin parameter is
     * named userId.
     */
    @n("/v0/volunteer/help/{volunteer_id}/reject")
    suspend fun rejectHelp(@s("volunteer_id") userId: String): BaseResponse

    @n("/v0/volunteer/help/{volunteer_id}/accept")
    suspend fun acceptHelp(@s("volunteer_id") userId: String): BaseResponse

    @n("/v0/volunteer/help/{volunteer_id}/remove")
    suspend fun removeHelp(@s("volunteer_id") userId: String): BaseResponse

    /**
     * The request routes key on {user_id} instead.
     */
    @n("/v0/volunteer/request/{user_id}/reject")
    suspend fun rejectRequest(@s("user_id") userId: String): BaseResponse

    @n("/v0/volunteer/request/{user_id}/accept")
    suspend fun acceptRequest(@s("user_id") userId: String): BaseResponse


    @n("/v0/volunteer/request/{user_id}/cancel")
    suspend fun cancelRequest(@s("user_id") userId: String): BaseResponse

    /**
     * The same call reaches "/v0/volunteer/count" whether or not the user is enrolled; no
     * volunteer or user id is sent.
     */
    @f("/v0/volunteer/count")
    suspend fun getVolunteersCount(): VolunteersCountResponse
}
