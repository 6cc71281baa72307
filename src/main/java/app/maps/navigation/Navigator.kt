package app.maps.navigation

import core.result.Result

/**
 * Contract for launching navigation to coordinates and for checking whether Google Maps is
 * available.
 */
interface Navigator {
    fun navigateTo(lat: Double, lon: Double)
    fun isGoogleMapsInstalled(): Result<Unit, Boolean>
}
