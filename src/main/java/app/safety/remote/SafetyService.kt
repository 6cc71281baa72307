/*
 * Declares the Retrofit endpoint that posts a LocationStatusRequest body to the location status
 * path and suspends until a BaseResponse arrives.
 */
package app.safety.remote

import com.bradanix.core.network.models.BaseResponse
import com.bradanix.safety.data.remote.entities.LocationStatusRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface SafetyService {
    @POST("/v0/sharing/locationStatus")
    suspend fun sendLocationStatus(@Body body: LocationStatusRequest): BaseResponse
}
