package geocoder

import android.location.Address

interface GeocoderApi {
 /**
  * Suspends, so it must be called from a coroutine.
  */
 suspend fun maybeFindAddress(latitude: Double, longitude: Double): z.b.c<Address>
}
