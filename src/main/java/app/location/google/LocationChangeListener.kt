/*
 * Turns each batch of fused location results into a success value sent into a producer's channel,
 * logging accuracy and speed first.
 */
package app.location.google

import app.coroutines.safeOffer
import app.location.ResultBase as UserLocationResult
import app.location.UserLocationSuccess
import app.logging.logDebug
import app.guardians.mapping.logLocation
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

internal class LocationChangeListener(
    private val collector: ProducerScope<UserLocationResult>
) : Function1<LocationResult?, Unit> {
    override fun invoke(result: LocationResult?) {
        logDebug("Location_Updated", "hAcc ${result?.lastLocation?.accuracy}, speed ${result?.lastLocation?.speed}")
        logLocation("LocationProvider", "On location result: ${result?.lastLocation}")

        // Only the newest location in the batch is sent; a null result or a null last location
        // sends nothing.
        result?.lastLocation?.apply {
            collector.safeOffer(UserLocationSuccess(this))
        }
    }
}
