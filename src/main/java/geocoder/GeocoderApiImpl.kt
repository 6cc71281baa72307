/*
 * Reverse-geocodes coordinates into at most one address, run on the IO context. The public method
 * wraps the private lookup's nullable result in an Option. The lookup yields null when the
 * platform reports no geocoder service or when the call throws.
 */
package geocoder

import android.location.Address
import android.location.Geocoder
import app.coroutines.CoroutineContexts
import app.guardians.mapping.logError
import arrow.core.Option
import kotlinx.coroutines.withContext

class GeocoderApiImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val geocoder: Geocoder
) : GeocoderApi {

    /**
     * Checked once, on the first lookup, and reused after that.
     */
    private val isGeocoderPresent by lazy { Geocoder.isPresent() }

    override suspend fun maybeFindAddress(latitude: Double, longitude: Double): Option<Address> =
        Option.fromNullable(findAddress(latitude, longitude))

    private suspend fun findAddress(latitude: Double, longitude: Double): Address? =
        withContext(coroutineContextProvider.ioContext) {
            if (isGeocoderPresent) {
                try {
                    // With a limit of one result, firstOrNull takes the only match; an empty list
                    // also gives null.
                    geocoder.getFromLocation(latitude, longitude, 1)
                } catch (exception: Exception) {
                    logError("Error finding address", exception)
                    null
                }
            } else null
        }?.firstOrNull()
}
