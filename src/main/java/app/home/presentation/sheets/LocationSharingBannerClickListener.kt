/*
 * Hides the location-sharing header banner on tap, reaching the fragment through the factory that
 * created this listener.
 */
package app.home.presentation.sheets

import android.view.View

class LocationSharingBannerClickListener(
    private val owner: NotificationBannerFactory
): View.OnClickListener {

    /**
     * A tap closes the banner.
     */
    override fun onClick(view: View) = with(owner.fragment) {
        binding.headerBanner.hideBanner("location_sharing_banner")
    }
}
