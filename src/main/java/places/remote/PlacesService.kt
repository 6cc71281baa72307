/*
 * Declares the Retrofit endpoints for the places resource under /v0/places. Create and list use
 * the collection path. Partial update (PATCH) and delete use the item path, with placeId
 * substituted into place_id.
 */
package places.remote

import com.bradanix.core.network.models.BaseResponse
import com.obromex.guardians.geofencing.data.remote.entities.PlaceRemote
import com.obromex.guardians.geofencing.data.remote.entities.PlaceRemoteResponse
import com.obromex.guardians.geofencing.data.remote.entities.PlaceResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PlacesService {

    /**
     * The created place's id comes back in PlaceResponse, which savePlace copies onto the domain
     * Place.
     */
    @POST("/v0/places")
    suspend fun createPlace(@Body place: PlaceRemote): PlaceResponse

    @GET("/v0/places")
    suspend fun getPlaces(): List<PlaceRemoteResponse>

    @PATCH("/v0/places/{place_id}")
    suspend fun updatePlace(
        @Path("place_id") placeId: String,
        @Body placeRemote: PlaceRemote
    ): PlaceResponse

    @DELETE("/v0/places/{place_id}")
    suspend fun deletePlace(@Path("place_id") placeId: String): BaseResponse
}
