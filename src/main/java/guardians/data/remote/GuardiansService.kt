/*
 * Retrofit interface with two suspend endpoints: GET returns the guardian list as a
 * GuardiansResponse, and DELETE takes an id filled into the guardian_id path segment.
 */
package guardians.data.remote

import com.obromex.guardians.common.data.remote.entities.GuardiansResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface GuardiansService {

    @GET("/v0/guardian")
    suspend fun getGuardians(): GuardiansResponse

    @DELETE("/v0/guardian/{guardian_id}")
    suspend fun deleteGuardian(@Path("guardian_id") guardianId: String)
}
