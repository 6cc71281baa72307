/*
 * Retrofit API for the actions endpoint, returning remote items limited by count and an optional
 * user timestamp.
 */
package app.actions.remote

import com.obromex.guardians.actions.data.remote.entities.ActionItemRemote
import retrofit2.http.GET
import retrofit2.http.Query

interface ActionsService {

    @GET("/v0/actions")
    suspend fun fetchActions(@Query("limit") limit: Int, @Query("userTimestamp") userTimestamp: String?): List<ActionItemRemote>

}
