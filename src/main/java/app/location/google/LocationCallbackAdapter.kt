/*
 * Wraps two function values as a LocationCallback, so each location result and availability change
 * goes to the matching function.
 */
package app.location.google

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Both functions run on whatever looper this callback was registered with; the flow builder
 * registers it with the main looper.
 */
internal class LocationCallbackAdapter(
    private val onLocationChange: (LocationResult?) -> Unit,
    private val onAvailabilityChange: (LocationAvailability?) -> Unit
) : LocationCallback() {

    override fun onLocationAvailability(availability: LocationAvailability) {
        onAvailabilityChange(availability)
    }

    override fun onLocationResult(result: LocationResult) {
        onLocationChange(result)
    }
}
