/*
 * Sets the map's top padding to the view's current height and leaves the other three sides at
 * zero.
 */
package app.home.presentation.sheets

import android.view.View
import com.google.android.gms.maps.GoogleMap

internal class PipLayoutCoroutine(private val view: View) : suspend (GoogleMap) -> Unit {
    override suspend fun invoke(googleMap: GoogleMap) {
        googleMap.setPadding(0, view.height, 0, 0)
    }
}
