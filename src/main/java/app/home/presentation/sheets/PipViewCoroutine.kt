/*
 * Gives the map a top padding equal to the view's height at the moment the map block runs.
 */
package app.home.presentation.sheets

import android.view.View
import com.google.android.gms.maps.GoogleMap

internal class PipViewCoroutine(val it: View) : suspend (GoogleMap) -> Unit {
    override suspend fun invoke(googleMap: GoogleMap) {
        googleMap.setPadding(0, it.height, 0, 0)
    }
}
