package app.home.presentation.sheets

import com.bradanix.home.presentation.views.HomeFragment
import kotlinx.coroutines.delay

/**
 * Refreshes the location half a second after the location settings are resolved.
 */
suspend fun onLocationSettingEnabled(
    homeFragment: HomeFragment
) {
    // Waits 500 ms before refreshing; the delay is cancelled along with the calling coroutine.
    delay(500)
    homeFragment.refreshLocation()
}
