/*
 * Declares a suspending reverse lookup from coordinates to an address that may be absent.
 */
package geocoder

import android.location.Address
import arrow.core.Option

interface GeocoderApi {
 suspend fun maybeFindAddress(latitude: Double, longitude: Double): Option<Address>
}
