/*
 * Passes a permission request result to the fragment's view model. When background location is
 * required, it reports that grant and rationale outcome; otherwise it marks the request flow done.
 */
package app.permissions.presentation

import app.core.mapping.areAllGranted
import app.core.mapping.shouldShowRationale
import b.b.a.a.permissions.RequestPermissionsResult as PermissionsResult
import com.bradanix.permissions.presentation.RequestPermissionsFragment
import permissions.Permission

internal class BackgroundPermissionsCollector(private val fragment: RequestPermissionsFragment) {
    /**
     * Declared as an extension on the result, so it runs with the result as receiver inside a
     * coroutine; only the background-location permission names are checked.
     */
    suspend fun PermissionsResult.invoke() {
        with(fragment.viewModel) {
            if (isBackgroundLocationRequired()) {
                val results = this@invoke.resultsFor(permissionNamesFor(Permission.BACKGROUND_LOCATION))

                onLocationPermissionResult(
                    granted = results.areAllGranted(),
                    isRationaleRequired = results.shouldShowRationale()
                )
            } else {
                onRequestPermissionsDone()
            }
        }
    }
}
