package app.home.presentation.sheets

import com.google.android.gms.maps.GoogleMap

/**
 * Resets the map padding when leaving picture-in-picture mode.
 */
suspend fun PipExitCoroutine(
    googleMap: GoogleMap
) {
    // Zero padding on all four sides lets the map use the whole view again.
    googleMap.setPadding(0, 0, 0, 0)
}
