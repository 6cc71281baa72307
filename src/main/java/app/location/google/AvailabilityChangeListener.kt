/*
 * A singleton function object that only writes each reported location availability, which may be
 * null, to two app logs and changes no state.
 */
package app.location.google

import app.logging.logDebug
import app.guardians.mapping.logLocation
import com.google.android.gms.location.LocationAvailability

internal object AvailabilityChangeListener : (LocationAvailability?) -> Unit {
    override fun invoke(availability: LocationAvailability?) {
        logLocation("LocationProvider", "onAvailabilityChange: $availability")
        logDebug("Location_Availability_Changed", "Availability => \n$availability")
    }
}
